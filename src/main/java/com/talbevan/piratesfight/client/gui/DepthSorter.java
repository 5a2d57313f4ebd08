/*
 * Keeps one DepthSortEntry per added widget. Each addition re-sorts the list, spreads depths
 * upward from -0.9 in steps of 0.9/count, and asks the controller to refresh depths from 0.
 */
package com.talbevan.piratesfight.client.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DepthSorter implements ContainerListener {

	List opaqueItems = new ArrayList();
	List transparentItems = new ArrayList();

	private Widget controller;
	private ArrayList items = new ArrayList();

	public DepthSorter(Widget controller) {
		this.controller = controller;
	}
	
	@Override
	public synchronized void onUpdate() {
		Collections.sort(items);
		int count = items.size();
		// With three items the step is 0.3, giving depths -0.9, -0.6 and -0.3.
		float step = 0.9f / count;
		float depth = -0.9f;
		for (int i = 0; i < count; i++) {
			DepthSortEntry entry;
			entry = (DepthSortEntry) items.get(i);
			Widget n = entry.getNode();
			n.setDepth(depth);
			depth += step;
		}
		controller.updateDepth(0f);
	}

	@Override
	public synchronized void onItemAdded(Widget i) {
		DepthSortEntry wrapperObject = new DepthSortEntry(this, i);
		items.add(wrapperObject);
		onUpdate();
	}

	@Override
	public synchronized void onItemRemoved(Widget i) {
		DepthSortEntry wrapperObject = new DepthSortEntry(this, i);
		// Removal does not re-sort; the remaining widgets keep their depths until the next
		// addition.
		items.remove(wrapperObject);
	}
}
