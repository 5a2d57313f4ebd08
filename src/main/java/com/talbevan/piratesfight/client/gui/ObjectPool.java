/*
 * Reuses objects across passes: next() returns stored items in order and calls create() only past
 * the end, while reset() rewinds without discarding anything.
 */
package com.talbevan.piratesfight.client.gui;

import java.util.ArrayList;

public abstract class ObjectPool {

	private int cursor;
	private ArrayList items = new ArrayList();

	public void reset() {
		cursor = 0;
	}
	
	protected abstract Object create();
	
	public Object next() {
		if (cursor < items.size()) {
			Object result = items.get(cursor);
			cursor++;
			return result;
		} else {
			Object result = create();
			items.add(result);
			cursor++;
			return result;
		}
	}

}
