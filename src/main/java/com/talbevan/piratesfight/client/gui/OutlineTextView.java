/*
 * TextView whose constructors pass their attribute set, or null for the code-only form, to
 * applyAttributes, which has an empty body, so text renders as in a plain TextView.
 */
package com.talbevan.piratesfight.client.gui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class OutlineTextView extends TextView {
	
	private static Typeface typeface = null;

	public OutlineTextView(Context context) {
		super(context);
		applyAttributes(null);		
	}
	
	public OutlineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(attrs);		
	}
	
	public OutlineTextView(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
		applyAttributes(attrs);		
	}
	
	public void applyAttributes (AttributeSet attrs) {
	}
	
}
