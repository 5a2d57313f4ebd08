/*
 * Android Button whose three constructors mirror the framework's code-only, XML and XML-with-style
 * forms, and each calls setup(), which has an empty body, so it draws like a plain Button.
 */
package com.talbevan.piratesfight.client.gui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomButton extends Button {
	
	private static Typeface typeface = null;

	public CustomButton(Context context) {
		super(context);
		setup();
	}
	
	public CustomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();
	}
	
	public CustomButton(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
		setup();
	}
	
	private void setup () {
	}
	
}
