/*
 * TouchableContainer that passes every constructor argument through and adds two public image
 * slots, null until a caller assigns them.
 */
package com.talbevan.piratesfight.client.gui;

public class DualContainer extends TouchableContainer {
    public ImageWidget first;
    public ImageWidget second;

    public DualContainer(float x, float y, float width, float height, boolean depthReversed, int layer, Anchor anchor) {
        super(x, y, width, height, depthReversed, layer, anchor);
    }

}
