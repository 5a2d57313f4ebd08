/*
 * Image widget that is a touch target of its group's sort layer while attached, with pickability
 * that follows its enabled flag. Its pointer handlers decline everything, and TwoStateButton and
 * its subclasses build their behaviour on top. getMaxCount and getMinCount return fields of the
 * scene object rather than counting anything.
 */
package com.talbevan.piratesfight.client.gui;

import java.util.List;

public class TouchableImage extends ImageWidget implements ItemFilter {

    public TouchableImage(String textureName, float x, float y, float width, float height, boolean depthReversed, int layer, Anchor anchor) {
        super(textureName, x, y, width, height, depthReversed, layer, anchor);
        // Always enabled after construction.
        setEnabled(true);
    }

    @Override
    protected void attachTo(Panel panel) {
        super.attachTo(panel);
        if (group != null) {
            // Registration needs a group from the attached panel; detachFrom unregisters under the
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
        getObject3d().setPickable(value);
    }

    @Override
    public int getMaxCount() {
        // Read from the scene object on each call, so it reflects that object's current nativePtr;
        // getMinCount reads uniqueId the same way.
        return getObject3d().nativePtr;
    }

    @Override
    public int getMinCount() {
        return getObject3d().uniqueId;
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
    public String toString() {
        return "TouchableImage{" +
                "textureName='" + textureName + '\'' +
                '}';
    }
}
