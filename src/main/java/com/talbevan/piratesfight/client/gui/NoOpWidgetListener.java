/*
 * WidgetListener whose onChange ignores every widget it receives.
 */
package com.talbevan.piratesfight.client.gui;

public class NoOpWidgetListener implements WidgetListener {
	@Override
	public void onChange(Widget widget) {
	}
}
