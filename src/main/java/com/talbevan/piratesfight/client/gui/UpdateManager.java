package com.talbevan.piratesfight.client.gui;

import java.util.concurrent.CopyOnWriteArrayList;

public class UpdateManager {
	public CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

	public void addListener(FrameListener listener) {
		listeners.add(listener);
	}

	public void removeListener(FrameListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Iterates a snapshot, so listeners added or removed during this loop take effect on the next
	 * call.
	 */
	public void update(long dt) {
		for (FrameListener listener : (CopyOnWriteArrayList<FrameListener>) listeners) {
			listener.update(dt);
		}
	}
}
