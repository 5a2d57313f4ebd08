/*
 * Adapts ButtonListener to a single onClick hook called on touch up, with down and cancel doing
 * nothing. With Button, a release outside the button still reaches onClick, but a cancel never
 * does.
 */
package com.talbevan.casinosdk.activity.slot.rects.control;

public abstract class SimpleButtonListener implements ButtonListener {

	@Override
	public void onTouchDown(int pointCount, int tapCount, float mx, float my) {
	}

	@Override
	public void onTouchUp(int pointCount, int tapCount, float mx, float my) {
		this.onClick(pointCount, tapCount, mx, my);
	}

	@Override
	public void onTouchCancel(int pointCount, int tapCount, float mx, float my) {
	}
	
	protected abstract void onClick(int pointCount, int tapCount, float mx, float my);
	
}
