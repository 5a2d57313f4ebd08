/*
 * Callback that receives a Widget; WidgetListenerList forwards each call to many such listeners.
 */
package com.talbevan.piratesfight.client.gui;

public interface WidgetListener {
	void onChange(Widget widget);
}
