/*
 * Touch container that turns one pointer into handleSingle and two or more into handleDistance,
 * passing the ratio of the gesture's starting distance to the current one. Both hooks return false
 * here, for subclasses to override.
 */
package com.talbevan.piratesfight.client.gui;

import java.util.List;

public class ScalableContainer extends TouchableContainer {
    private float distance = -1;

    public ScalableContainer(float x, float y, float width, float height, boolean depthReversed, int layer, Anchor anchor) {
        super(x, y, width, height, depthReversed, layer, anchor);
    }

    @Override
    public boolean accepts(PointerInfo info) {
        // Resets the sentinel so the next two-pointer call records a new starting distance.
        distance = -1;
        return true;
    }

    // one pointer is handled as a drag, two pointers as a pinch relative to the first distance
    @Override
    public final boolean acceptsAll(List infos) {
        if (infos.size() == 1) {
            return handleSingle((PointerInfo) infos.get(0));
        } else {
            // -1 marks no recorded distance; only the first two pointers count, the first pinch
            // call always passes 1, and pointers moving from 100 apart to 200 apart give 0.5.
            if (distance == -1) {
                distance = ((PointerInfo) infos.get(0)).distanceTo((PointerInfo) infos.get(1));
                return handleDistance(distance / ((PointerInfo) infos.get(0)).distanceTo((PointerInfo) infos.get(1)));
            } else {
                return handleDistance(distance / ((PointerInfo) infos.get(0)).distanceTo((PointerInfo) infos.get(1)));
            }
        }
    }

    public boolean handleSingle(PointerInfo info) {
        return false;
    }

    public boolean handleDistance(float distance) {
        return false;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("ScalableContainer");
        sb.append("{distance=").append(distance);
        sb.append('}');
        return sb.toString();
    }
}
