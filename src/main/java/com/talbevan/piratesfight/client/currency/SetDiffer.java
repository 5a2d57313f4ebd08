/*
 * Compares two collections by equals and hashCode, reusing two scratch sets across calls and
 * writing into a ListDiff the caller supplies.
 */
package com.talbevan.piratesfight.client.currency;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SetDiffer {
    private Set firstSet = new HashSet();
    private Set secondSet = new HashSet();

    /**
     * added gets the items of first not in second, and removed gets the items of second not in
     * first, in iteration order with repeats kept. For example, first [a, b, a] and second [b, c]
     * give added [a, a] and removed [c].
     */
    public ListDiff diff(Collection first, Collection second, ListDiff diff) {
        diff.clear();
        firstSet.clear();
        secondSet.clear();

        firstSet.addAll(first);
        secondSet.addAll(second);

        collectMissing(first, secondSet, diff.getAdded());
        collectMissing(second, firstSet, diff.getRemoved());

        return diff;
    }

    private void collectMissing(Collection first, Set second, List added) {
        for (Object x : first) {
            if (!second.contains(x)) {
                added.add(x);
            }
        }
    }
}
