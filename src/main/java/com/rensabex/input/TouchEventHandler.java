package com.rensabex.input;

/**
 * Called from native code for each touch on a control.
 */
public interface TouchEventHandler {
	/**
	 * @param action 0 down, 1 up, 2 move, 3 cancel
	 */
	void onEvent(int pointerId, int tapCount, int action, float x, float y);
}
