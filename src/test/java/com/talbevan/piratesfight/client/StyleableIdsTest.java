/*
 * Guards the StyleableIds constants that StrokeTextView reads its attributes through by comparing
 * each of them with aapt's generated R class, so that a change to attrs.xml which moves an id or
 * an index fails here.
 */
package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * StrokeTextView reads its attributes through the ids and indices hard-coded in StyleableIds;
 * res/values/attrs.xml must make aapt give the same ones.
 */
public class StyleableIdsTest {

    @Test
    public void attributeIdsMatchGeneratedR() {
        // The whole id array has to match in order, since an attribute's index is its position in
        // that array.
        assertArrayEquals(R.styleable.StrokeTextView, StyleableIds.StrokeTextView);
        // The first and last attribute ids are fixed; from 0x7f010000 to 0x7f01000e there are
        // fifteen ids, one for each index checked below.
        assertEquals(0x7f010000, R.attr.innerShadowColor);
        assertEquals(0x7f01000e, R.attr.strokeJoinStyle);
    }

    @Test
    public void indicesMatchGeneratedR() {
        // Each hard-coded index must match the generated one, or StrokeTextView would read the
        // wrong attribute.
        assertEquals(R.styleable.StrokeTextView_innerShadowColor, StyleableIds.StrokeTextView_innerShadowColor);
        assertEquals(R.styleable.StrokeTextView_innerShadowRadius, StyleableIds.StrokeTextView_innerShadowRadius);
        assertEquals(R.styleable.StrokeTextView_innerShadowDx, StyleableIds.StrokeTextView_innerShadowDx);
        assertEquals(R.styleable.StrokeTextView_innerShadowDy, StyleableIds.StrokeTextView_innerShadowDy);
        assertEquals(R.styleable.StrokeTextView_outerShadowColor, StyleableIds.StrokeTextView_outerShadowColor);
        assertEquals(R.styleable.StrokeTextView_outerShadowRadius, StyleableIds.StrokeTextView_outerShadowRadius);
        assertEquals(R.styleable.StrokeTextView_outerShadowDx, StyleableIds.StrokeTextView_outerShadowDx);
        assertEquals(R.styleable.StrokeTextView_outerShadowDy, StyleableIds.StrokeTextView_outerShadowDy);
        assertEquals(R.styleable.StrokeTextView_typeface, StyleableIds.StrokeTextView_typeface);
        assertEquals(R.styleable.StrokeTextView_foreground, StyleableIds.StrokeTextView_foreground);
        assertEquals(R.styleable.StrokeTextView_background, StyleableIds.StrokeTextView_background);
        assertEquals(R.styleable.StrokeTextView_strokeWidth, StyleableIds.StrokeTextView_strokeWidth);
        assertEquals(R.styleable.StrokeTextView_strokeMiter, StyleableIds.StrokeTextView_strokeMiter);
        assertEquals(R.styleable.StrokeTextView_strokeColor, StyleableIds.StrokeTextView_strokeColor);
        assertEquals(R.styleable.StrokeTextView_strokeJoinStyle, StyleableIds.StrokeTextView_strokeJoinStyle);
    }
}
