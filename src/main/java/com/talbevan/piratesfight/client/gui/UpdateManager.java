/*
 * Calls update(dt) on each registered FrameUpdateListener in order. The copy-on-write list lets a
 * listener add or remove listeners during update, and such changes take effect from the next call.
 */
package com.talbevan.piratesfight.client.gui;

import java.util.concurrent.CopyOnWriteArrayList;

public class UpdateManager {
	public CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

	public void addListener(FrameUpdateListener listener) {
		listeners.add(listener);
	}

	public void removeListener(FrameUpdateListener listener) {
		listeners.remove(listener);
	}

	public void update(long dt) {
		for (FrameUpdateListener listener : (CopyOnWriteArrayList<FrameUpdateListener>) listeners) {
			listener.update(dt);
		}
	}
}
