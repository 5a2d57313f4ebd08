package com.talbevan.piratesfight.client.gui;

/**
 * first and second are public fields; this class never assigns them.
 */
public class DualContainer extends TouchableContainer {
    public ImageWidget first;
    public ImageWidget second;

    public DualContainer(float relX, float relY, float width, float height, boolean relative, int alignX, Anchor tmp) {
        super(relX, relY, width, height, relative, alignX, tmp);
    }

}
