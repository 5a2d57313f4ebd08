/*
 * Gesture states a touch handler can be in: none, dragging or scaling.
 */
package com.talbevan.piratesfight.client.social;

enum TouchMode {
	NONE, DRAG, SCALE;
}
