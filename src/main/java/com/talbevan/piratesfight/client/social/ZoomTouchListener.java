package com.talbevan.piratesfight.client.social;

import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;

/**
 * This listener drags the tree with one pointer and scales it with two.
 */
class ZoomTouchListener implements View.OnTouchListener {

	/** This field is used to detect multi-touch events. */
	TouchMode touchMode;

	/** This field is used to detect the scale level. */
	float startDistance;

	/** This X-coordinate of the scaling focus. */
	float focusX;

	/** This Y-coordinate of the scaling focus. */
	float focusY;

	/** This field is used to update the info. */
	final MainTabView screen;

	/** The zoom scale level. */
	float scale;

	/** The scaling step. */
	float scaleStep;

	/** The minimal allowed scaling level. */
	float minScale;

	/** The maximum allowed scaling level. */
	float maxScale;

	/** The raw X-coordinate where the finger went down. */
	float downX;

	/** The raw Y-coordinate where the finger went down. */
	float downY;

	/**
	 * Sets default scale values.
	 */
	ZoomTouchListener(final MainTabView screen) {
		this.screen = screen;
		// Scale starts at the maximum of 1, so the first pinch can only zoom out.
		scale = 1;
		scaleStep = 0.05f;
		minScale = 0.3f;
		maxScale = 1;
	}

	/**
	 * Calculates the distance between touch positions.
	 *
	 *
	 * @param event                  the touch event
	 *
	 * @return the distance between event touches
	 */
	private float spacing(final MotionEvent event) {
		float x;
		float y;
		float result = 0;
		// With fewer than two pointers the spacing stays 0, which never passes the 5 px check in
		// onTouch.
		if (event.getPointerCount() >= 2) {
			x = event.getX(0) - event.getX(1);
			y = event.getY(0) - event.getY(1);
			// Euclidean distance, e.g. pointers at (0,0) and (30,40) are 50 apart.
			result = FloatMath.sqrt(x * x + y * y);
		}
		return result;
	}

	/** {@inheritDoc} */
	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_POINTER_DOWN:
				startDistance = spacing(event);
				// A spacing of 5 px or less leaves the mode unchanged.
				if (startDistance > 5f) {
					touchMode = TouchMode.SCALE;
					// Starting a pinch clears treeDragging, so the final ACTION_UP is not
					// forwarded to spareView.
					screen.treeDragging = false;
					// The pivot is the midpoint between the two pointers, e.g.
					// (100,200) and (160,260) give (130,230).
					focusX = (event.getX(0) + event.getX(1)) / 2.0f;
					focusY = (event.getY(0) + event.getY(1)) / 2.0f;
				}
				break;
			case MotionEvent.ACTION_UP:
				touchMode = TouchMode.NONE;
				// The release is forwarded only while treeDragging is still set. Going over 10 px
				// or a pinch clears it.
				if (screen.treeDragging) {
					screen.spareView.dispatchTouchEvent(event);
					screen.treeDragging = false;
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// Lifting either pinch finger sets NONE. The remaining finger does not drag until
				// a new ACTION_DOWN.
				touchMode = TouchMode.NONE;
				break;
			case MotionEvent.ACTION_DOWN:
				// The scroll views around the tree leave the whole touch to this listener, which
				// scrolls them itself.
				v.getParent().requestDisallowInterceptTouchEvent(true);
				// The start position is kept on the screen (raw: the tree moves under the finger)
				// so each MOVE can scroll by its delta.
				screen.zoomX = event.getRawX();
				screen.zoomY = event.getRawY();
				downX = screen.zoomX;
				downY = screen.zoomY;
				touchMode = TouchMode.DRAG;
				break;
			case MotionEvent.ACTION_MOVE:
				switch (touchMode) {
					case DRAG:
						final float x = event.getRawX();
						final float y = event.getRawY();
						// The offset is last position minus current, so content follows the
						// finger. E.g. moving from x=100 to x=80 scrolls by +20.
						screen.vScroll.scrollBy((int) (screen.zoomX - x),
								(int) (screen.zoomY - y));
						screen.hScroll.scrollBy((int) (screen.zoomX - x),
								(int) (screen.zoomY - y));
						// Going over 10 px from where the finger went down (in one move or in many
						// small ones) counts as a real drag, so the release will not be forwarded.
						if (Math.abs(downX - x) > 10 ||
								Math.abs(downY - y) > 10) {
							screen.treeDragging = false;
						}
						// Storing the new position makes the next move scroll only by its own
						// delta.
						screen.zoomX = x;
						screen.zoomY = y;
						break;
					case SCALE:
						final float currentDistance = spacing(event);
						// The pinch distance must change by more than 80 px for one 0.05 step,
						// e.g. 200 to 290 apart zooms in once.
						if (Math.abs(startDistance - currentDistance) > 80f) {
							if (startDistance > currentDistance
									&& scale - scaleStep > minScale) {
								scale -= scaleStep;
								screen.setScalePivot(screen.treeContainer,
										scale, scale, new PointF(focusX,
										focusY));
							} else if (startDistance < currentDistance
									&& scale + scaleStep <= maxScale) {
								scale += scaleStep;
								screen.setScalePivot(screen.treeContainer,
										scale, scale, new PointF(focusX,
										focusY));
							}
							// The distance resets even at a limit, so every further step needs
							// another 80 px change.
							startDistance = currentDistance;
						}
						break;
					case NONE:
						break;
					default:
						break;
				}
				break;
			default:
				break;
		}
		// Every event is consumed. Only ACTION_UP after a short drag is passed on, to spareView.
		return true;
	}
}
