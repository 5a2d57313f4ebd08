/*
 * Positions of each StrokeTextView attribute within the StrokeTextView id array, so an attribute's
 * value is looked up by the index constant named after it.
 */
package com.talbevan.piratesfight.client;

public final class StyleableIds {
    /**
     * Indexes run from 0 to 14 and each names one of the array's fifteen entries; for example
     * innerShadowColor is entry 0 and strokeJoinStyle entry 14.
     */
    public static final int StrokeTextView_background = 10;
    public static final int StrokeTextView_foreground = 9;
    public static final int StrokeTextView_innerShadowColor = 0;
    public static final int StrokeTextView_innerShadowDx = 2;
    public static final int StrokeTextView_innerShadowDy = 3;
    public static final int StrokeTextView_innerShadowRadius = 1;
    public static final int StrokeTextView_outerShadowColor = 4;
    public static final int StrokeTextView_outerShadowDx = 6;
    public static final int StrokeTextView_outerShadowDy = 7;
    public static final int StrokeTextView_outerShadowRadius = 5;
    public static final int StrokeTextView_strokeColor = 13;
    public static final int StrokeTextView_strokeJoinStyle = 14;
    public static final int StrokeTextView_strokeMiter = 12;
    public static final int StrokeTextView_strokeWidth = 11;
    public static final int StrokeTextView_typeface = 8;
    /**
     * The order must match the indexes above; reordering this array without renumbering them makes
     * each index read a different attribute.
     */
    public static final int[] StrokeTextView = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e };
}
