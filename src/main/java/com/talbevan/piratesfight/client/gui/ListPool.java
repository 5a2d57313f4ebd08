/*
 * ObjectPool whose create supplies new empty ArrayLists, which TouchDispatcher uses to group move
 * events.
 */
package com.talbevan.piratesfight.client.gui;

import java.util.ArrayList;

class ListPool extends ObjectPool {
	final TouchDispatcher owner;

	ListPool(TouchDispatcher touchDispatcher) {
		owner = touchDispatcher;
	}

	@Override
	protected Object create() {
		return newArrayList();
	}

	protected ArrayList newArrayList() {
		return new ArrayList();
	}
}
