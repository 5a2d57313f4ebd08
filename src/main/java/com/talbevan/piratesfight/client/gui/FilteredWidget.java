/*
 * Adds an ItemFilter to TouchableContainer: each override calls the filter first and then the
 * superclass. The filter's own boolean answer is discarded, so what callers get back comes only
 * from TouchableContainer.
 */
package com.talbevan.piratesfight.client.gui;

import java.util.List;

/**
 * A container that passes its pointer events to an ItemFilter before handling them itself.
 */
public class FilteredWidget extends TouchableContainer {
    /**
     * Set once in the constructor and never replaced.
     */
    private ItemFilter filter;

    public FilteredWidget(ItemFilter filter, float centerX, float centerY,
                          float width, float height, boolean enabled, int layer, Anchor anchor) {
        super(centerX, centerY, width, height, enabled, layer, anchor);
        this.filter = filter;
    }

    @Override
    public boolean accepts(PointerInfo item) {
        // The filter sees the pointer before the container does.
        filter.accepts(item);
        return super.accepts(item);
    }

    @Override
    public boolean onSelect(PointerInfo item) {
        filter.onSelect(item);
        return super.onSelect(item);
    }

    @Override
    public boolean acceptsAll(List items) {
        filter.acceptsAll(items);
        return super.acceptsAll(items);
    }

    @Override
    public boolean onDeselect(PointerInfo item) {
        filter.onDeselect(item);
        return super.onDeselect(item);
    }
}
