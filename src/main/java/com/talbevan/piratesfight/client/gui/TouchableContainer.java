/*
 * Panel that joins its group's sort layer as a touch target while attached. Its pickability
 * follows its enabled flag. It keeps its own width and height and pushes both to the sprite on
 * every change. By default it declines every pointer, so subclasses override only the handlers
 * they need.
 */
package com.talbevan.piratesfight.client.gui;

import java.util.List;

public class TouchableContainer extends Panel implements ItemFilter {
    private float width2;
    private float height2;

    public TouchableContainer(float x, float y, float width, float height, boolean depthReversed, int layer, Anchor anchor) {
        super(x, y, width, height, depthReversed, layer, anchor);
        // Goes through the overridden setters so width2 and height2 get their values. Because
        // width is set first, the sprite is briefly sized with height2 still 0.
        setWidth(width);
        setHeight(height);
        // Always enabled after construction.
        setEnabled(true);
    }

    @Override
    protected void attachTo(Panel panel) {
        super.attachTo(panel);
        if (group != null) {
            // Registers only when attachment gave it a group; detachFrom unregisters under the
            // same condition.
            group.getSortLayer().registerTarget(this);
        }
    }

    @Override
    protected void detachFrom(Panel panel) {
        super.detachFrom(panel);
        if (group != null) {
            group.getSortLayer().unregisterTarget(this);
        }
    }

    @Override
    protected void onEnabledChanged(boolean value) {
        // Disabling clears the scene object's pickable flag, and enabling sets it.
        getObject3d().setPickable(value);
    }

    @Override
    public boolean accepts(PointerInfo pointer) {
        return false;
    }

    @Override
    public boolean onSelect(PointerInfo pointer) {
        return false;
    }

    @Override
    public boolean acceptsAll(List<PointerInfo> pointers) {
        return false;
    }

    @Override
    public boolean onDeselect(PointerInfo pointer) {
        return false;
    }

    @Override
    public float getWidth() {
        return width2;
    }

    @Override
    public void setWidth(float width) {
        width2 = width;
        // Both sizes go to the sprite each time, so setting them one at a time still ends with the
        // right pair.
        sprite.setSize(width2, height2);
    }

    @Override
    public float getHeight() {
        return height2;
    }

    @Override
    public void setHeight(float height) {
        height2 = height;
        sprite.setSize(width2, height2);
    }

    @Override
    public String toString() {
        return "TouchableContainer{" +
                "width=" + width2 +
                ", height=" + height2 +
                '}';
    }
}
