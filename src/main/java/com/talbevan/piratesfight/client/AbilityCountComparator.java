/*
 * Orders AbilityInfo objects by count, highest first.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.game.AbilityInfo;

import java.util.Comparator;

class AbilityCountComparator implements Comparator {
    final Activity3D activity;

    AbilityCountComparator(
            Activity3D item) {
        activity = item;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByCount((AbilityInfo) o1, (AbilityInfo) o2);
    }

    public int compareByCount(AbilityInfo left, AbilityInfo right) {
        // Example: left count 2 and right count 5 give 3, placing the right one first; equal
        // counts give 0.
        return right.getCount() - left.getCount();
    }
}
