/*
 * ObjectPool whose create supplies new PointerInfo objects for the events that TouchDispatcher
 * hands to targets.
 */
package com.talbevan.piratesfight.client.gui;

class TouchEventPool extends ObjectPool {
	final TouchDispatcher owner;

	TouchEventPool(TouchDispatcher touchDispatcher) {
		owner = touchDispatcher;
	}

	@Override
	protected Object create() {
		return newTouchEvent();
	}

	protected PointerInfo newTouchEvent() {
		return new PointerInfo();
	}
}
