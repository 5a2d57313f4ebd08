/*
 * WidgetListener that forwards onChange to each added listener in order, and creates its list only
 * on the first add.
 */
package com.talbevan.piratesfight.client.gui;

import java.util.ArrayList;
import java.util.List;

public class WidgetListenerList implements WidgetListener {

	private List listeners;

	@Override
	public void onChange(Widget w) {
		int len;
		// The size is read once, so a listener added during this pass is not called until the next
		// onChange.
		if (listeners != null && (len = listeners.size()) != 0) {
			for (int i = 0; i < len; i++) {
				((WidgetListener) listeners.get(i)).onChange(w);
			}
		}
	}

	public void addListener(WidgetListener listener) {
		if (listeners == null) {
			listeners = new ArrayList();
		}
		listeners.add(listener);
	}

	public void removeListener(WidgetListener listener) {
		if (listeners != null) {
			listeners.remove(listener);
		}
	}
}
