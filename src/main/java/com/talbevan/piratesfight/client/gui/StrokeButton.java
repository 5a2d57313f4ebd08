/*
 * Android Button whose constructors route their attributes to an empty applyAttributes and whose
 * onDraw only calls the superclass, so it draws like a plain Button.
 */
package com.talbevan.piratesfight.client.gui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.Button;

public class StrokeButton extends Button {

	public StrokeButton(Context context) {
		super(context);
		applyAttributes(null);
	}
	
	public StrokeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(attrs);
	}
	
	public StrokeButton(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
		applyAttributes(attrs);
	}
	
	public void applyAttributes (AttributeSet attrs) {
	}
	
	@Override
	public void onDraw (Canvas canvas) {
		super.onDraw(canvas);
	}

}
