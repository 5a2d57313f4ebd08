/*
 * TextView that, once a stroke is configured, draws its text twice per frame: the normal fill
 * pass, then a stroke pass in the stroke color on top. The stroke comes either from XML attributes
 * through applyAttributes or from setStroke. While strokeColor is null, only the fill pass runs.
 */
package com.talbevan.piratesfight.client.gui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talbevan.piratesfight.client.StyleableIds;

public class StrokeTextView extends TextView {
	
	private float strokeWidth;
	/**
	 * Boxed so that null can mean no stroke is configured.
	 */
	private Integer strokeColor;
	private Paint.Join strokeJoin;
	private float strokeMiter;
	private Context context;

	public StrokeTextView(Context context) {
		super(context);
		this.context = context;
		applyAttributes(null);
	}
	
	public StrokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(attrs);
	}
	
	public StrokeTextView(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
		applyAttributes(attrs);
	}
	
	public void applyAttributes (AttributeSet attrs) {
		if (attrs != null) {
			TypedArray ta = getContext().obtainStyledAttributes(attrs,
					StyleableIds.StrokeTextView);
			// index 13: stroke color, 11: stroke width, 12: stroke miter, 14: join style
			if (ta.hasValue(13)) {
				// Stroke settings are read only when a stroke color is given; width then defaults
				// to 1, miter to 10, and unknown join values fall back to MITER.
				float strokeWidth = ta.getFloat(11, 01f);
				int strokeColor = ta.getColor(13, Color.BLACK);
				float strokeMiter = ta.getFloat(12, 10f);
				Paint.Join strokeJoin;
				switch (ta.getInt(14, 0)) {
				case 0:
					strokeJoin = Paint.Join.MITER;
					break;
				case 1:
					strokeJoin = Paint.Join.BEVEL;
					break;
				case 2:
					strokeJoin = Paint.Join.ROUND;
					break;
				default:
					strokeJoin = Paint.Join.MITER;
					break;
				}
				setStroke(strokeWidth, strokeColor, strokeJoin, strokeMiter);
			}
		}
	}
	
	public void setStroke(float width, int color, Paint.Join join, float miter) {
		strokeWidth = width;
		strokeColor = color;
		strokeJoin = join;
		strokeMiter = miter;
	}
	
	@Override
	public void onDraw (Canvas canvas) {
		super.onDraw(canvas);

		// the background is restored after the stroke pass
		Drawable background = getBackground();
		// Saved because the stroke pass swaps in the stroke color; it is restored afterwards so
		// the next frame fills with the real text color.
		int currentColor = getCurrentTextColor();
		if (strokeColor != null) {
			TextPaint tp = getPaint();
			tp.setStyle(Paint.Style.STROKE);
			tp.setStrokeJoin(strokeJoin);
			tp.setStrokeMiter(strokeMiter);

			setTextColor(strokeColor);
			tp.setStrokeWidth(strokeWidth);
			super.onDraw(canvas);

			// Back to FILL so the next frame's first pass fills instead of stroking.
			tp.setStyle(Paint.Style.FILL);
			setTextColor(currentColor);
		}
		setBackgroundDrawable(background);
		setTextColor(currentColor);
	}

}
