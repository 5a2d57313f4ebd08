/*
 * Holds the two raw lists that SetDiffer fills. The getters hand out the live lists, and clear
 * empties both so one instance can be reused for each diff.
 */
package com.talbevan.piratesfight.client.currency;

import java.util.ArrayList;
import java.util.List;

public class ListDiff {
    private List added = new ArrayList();
    private List removed = new ArrayList();

    public List getAdded() {
        return added;
    }

    public List getRemoved() {
        return removed;
    }

    public void clear() {
        added.clear();
        removed.clear();
    }

    @Override
    public String toString() {
        return "Diff{" +
                "added=" + added +
                ", removed=" + removed +
                '}';
    }
}
