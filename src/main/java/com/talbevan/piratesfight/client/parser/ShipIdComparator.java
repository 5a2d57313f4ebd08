/*
 * Orders Ship objects by ascending id, used to sort the parsed ship list. The stored owner is
 * never read when comparing.
 */
package com.talbevan.piratesfight.client.parser;

import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

import java.util.Comparator;

class ShipIdComparator implements Comparator {
    final Object owner;

    ShipIdComparator(AuthResponseParser authResponseParser) {
        owner = authResponseParser;
    }

    ShipIdComparator(ClientDataHandler o) {
        owner = o;
    }

    public int compare(Object o1, Object o2) {
        Ship ship1 = (Ship) o1;
        Ship ship2 = (Ship) o2;
        return compareById(ship1, ship2);
    }

    public int compareById(Ship ship, Ship ship1) {
        // Equal ids give -1: ids 3 and 3 return -1, and 5 against 3 returns 1.
        return ship.getId() <= ship1.getId() ? -1 : 1;
    }

    public int compareIds(Ship ship1, Ship ship2) {
        return ship1.getId() > ship2.getId() ? 1 : -1;
    }
}
