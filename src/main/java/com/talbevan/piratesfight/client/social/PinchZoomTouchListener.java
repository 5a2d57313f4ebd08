package com.talbevan.piratesfight.client.social;

import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;

/**
 * One finger drags both scroll views. Two fingers step the tree container's scale by scaleStep.
 * Every event is consumed.
 */
class  PinchZoomTouchListener implements View.OnTouchListener {
	final ShipMarketFragment owner;
	GestureMode   gestureMode;
	float scaleStep;
	float minScale;
	float maxScale;
	float scale;
	float lastSpan;
	float pinchCenterX;
	float pinchCenterY;
	// Raw position where the finger went down
	float downX;
	float downY;
	PinchZoomTouchListener(ShipMarketFragment owner) {
		super();
		this.owner = owner;
		// Starts equal to maxScale, so the first pinch can only zoom out.
		scale     = 1.0f;
		scaleStep = 0.05f;
		minScale  = 0.3f;
		maxScale  = 1.0f;
	}
	// Distance between the first two pointers, 0 when fewer than two are down
	@SuppressWarnings("deprecation")
	private float spanOf(MotionEvent event) {
		if (event.getPointerCount() < 2) {
			return 0.0f;
		}
		return (float) FloatMath.sqrt(
				 (event.getX(0) - event.getX(1)) * (event.getX(0) - event.getX(1)) +
				 (event.getY(0) - event.getY(1)) * (event.getY(0) - event.getY(1)));
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		// Cases are MotionEvent masked actions: 6 pointer up, 0 down, 1 up, 5 pointer down, 2
		// move.
		case 6:
			gestureMode = GestureMode.NONE;
			break;
		case 0:
			// The scroll views around the tree leave the whole touch to this listener, which
			// scrolls them itself.
			v.getParent().requestDisallowInterceptTouchEvent(true);
			// Raw positions: the tree moves under the finger.
			owner.dragX = event.getRawX();
			// owner.scaleFactor holds the last Y position of the drag here, not a scale.
			owner.scaleFactor = event.getRawY();
			downX = owner.dragX;
			downY = owner.scaleFactor;
			
			gestureMode = GestureMode.DRAG;
			break;
		case 1:
			gestureMode = GestureMode.NONE;
			// The up reaches treeContent only while owner.enabled is still set. Going over 10 px
			// from the down or a pinch clears it, so only taps pass through.
			if (owner.enabled){
				owner.treeContent.dispatchTouchEvent(event);
				owner.enabled = false;
			}
			break;
		case 5:
			lastSpan = spanOf(event);
			// Spans of 5 px or less leave the mode unchanged.
			if (lastSpan > 5) {
				gestureMode = GestureMode.SCALE;
				owner.enabled = false;
				// The pivot is the midpoint between the fingers. Fingers at x=100 and
				// x=300 give pivotX 200.
				pinchCenterX = (event.getX(0) + event.getX(1)) / 2.0f; 
				pinchCenterY = (event.getY(0) + event.getY(1)) / 2.0f;
			}
			break;
		case 2:
			switch (gestureMode) {
			case DRAG: {
				float newX = event.getRawX();
				float newY = event.getRawY();
				// Scrolls by the change since the last event. A finger moving 30 px right scrolls
				// by -30.
				owner.scrollView.scrollBy((int)(owner.dragX - newX), (int)(owner.scaleFactor - newY));
				owner.horizontalScroll.scrollBy((int)(owner.dragX - newX), (int)(owner.scaleFactor - newY));
				if (Math.abs(downX - newX) > 10.0f || Math.abs(downY - newY) > 10.0f) {
					owner.enabled = false;
				}
				owner.dragX = newX;
				owner.scaleFactor = newY;
				return true;
			}
			case SCALE: {
				float span = spanOf(event);
				// lastSpan moves only when a step fires, so slow pinches add up. A span going 200
				// to 290 fires one step.
				if (Math.abs(lastSpan - span) > 80.0f) {
					if (lastSpan > span) { // отдаляем
						// scale stays above minScale and at most maxScale.
						if (scale - scaleStep > minScale){
							scale -= scaleStep;
							owner.applyPivotScale(owner.treeContainer, Float.valueOf(scale), Float.valueOf(scale), new PointF(pinchCenterX, pinchCenterY));
						}
					} else if (lastSpan < span) { // приближаем
						if (scale + scaleStep <= maxScale) {
							scale += scaleStep;
							owner.applyPivotScale(owner.treeContainer, Float.valueOf(scale), Float.valueOf(scale), new PointF(pinchCenterX, pinchCenterY));	
						}
					}
					lastSpan = span;
				}
				break;
			}
			default:
				break;
			}
		}
		return true;
	}

}
