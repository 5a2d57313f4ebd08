/*
 * Wraps a Widget so DepthSorter can sort widgets by their layer chains, using the owner's two
 * lists as scratch space during each comparison.
 */
package com.talbevan.piratesfight.client.gui;

class DepthSortEntry implements Comparable {
	final DepthSorter owner;
	
	@Override
	public int compareTo(Object other) {
		return compareDepth((DepthSortEntry) other);
	}
	
	DepthSortEntry(DepthSorter owner, Widget node) {
		this.owner = owner;
		this.node = node;
	}

	// compares the layer chains of both widgets, starting from the root
	public int compareDepth(DepthSortEntry other) {
		// Both chains go into lists shared through the owner, so two comparisons must not run at
		// once; DepthSorter sorts only inside synchronized methods.
		node.collectChain(owner.opaqueItems);
		other.node.collectChain(owner.transparentItems);
		int size1 = owner.opaqueItems.size();
		int size2 = owner.transparentItems.size();
		
		int result = 0;
		int minSize = Math.min(size1, size2);
		for (int i = 0; i < minSize; i++) {
			Widget w1 = (Widget) owner.opaqueItems.get(size1 - i - 1);
			Widget w2 = (Widget) owner.transparentItems.get(size2 - i - 1);
			int l1 = w1.getLayer();
			int l2 = w2.getLayer();
			if (l2 != l1) {
				// The first differing layer decides and the higher layer sorts first: layers 2
				// against 5 give 3, placing other before this.
				result = l2 - l1;
				return result;
			}
		}

		// With an equal shared prefix, the longer chain sorts first.
		result = size2 - size1;
		return result;
	}

	public Widget getNode() {
		return node;
	}
	
	private Widget node;

	@Override
	public boolean equals(Object other) {
		// Identity of the wrapped widget decides equality, which lets DepthSorter remove an entry
		// by building a fresh wrapper.
		return this.node == ((DepthSortEntry) other).node;
	}
}
