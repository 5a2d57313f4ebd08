/*
 * Callback with a single method that receives the current frame time.
 */
package com.talbevan.piratesfight.client.gui;

public interface FrameUpdateListener {
	public void update(long frametime);
}
