/*
 * Pointer-event hooks that FilteredWidget calls before its own handling, plus minimum and maximum
 * counts.
 */
package com.talbevan.piratesfight.client.gui;

import java.util.List;

public interface ItemFilter {
    boolean accepts(PointerInfo item);
    boolean acceptsAll(List<PointerInfo> items);
    boolean onSelect(PointerInfo item);
    boolean onDeselect(PointerInfo item);

    int getMaxCount();
    int getMinCount();
}
