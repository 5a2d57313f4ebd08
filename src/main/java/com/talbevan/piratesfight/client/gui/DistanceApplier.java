/*
 * Sets one fixed depth on every widget added to the container it listens to; removals and updates
 * leave depth alone.
 */
package com.talbevan.piratesfight.client.gui;

public class DistanceApplier implements ContainerListener {
    private float distance;

    public DistanceApplier(float distance) {
        this.distance = distance;
    }

    @Override
    public void onItemAdded(Widget item) {
        item.setDepth(distance);
    }

    @Override
    public void onItemRemoved(Widget item) {

    }

    @Override
    public void onUpdate() {

    }
}
