package com.talbevan.piratesfight.client.parser;

import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

import java.util.Comparator;

class ShipIdComparator implements Comparator {
	final ClientDataHandler owner;

	ShipIdComparator(ClientDataHandler o){owner = o;};

	public int compare(Object o1, Object o2) {
		Ship ship1 = (Ship) o1;
		Ship ship2 = (Ship) o2;

		return compareIds(ship1, ship2);
	}

	/**
	 * Ascending by id. Never returns 0; equal ids compare as -1.
	 */
	public int compareIds(Ship ship1, Ship ship2) {
		return ship1.getId() > ship2.getId() ? 1 : -1;
	}
}
