package com.talbevan.casinosdk.activity.slot.rects.wheel;

/**
 * Decides when a spinning reel switches to its finishing additions.
 */
public abstract class StopStrategy {
    protected SlotWheelRect slotWheelRect;

    public StopStrategy(SlotWheelRect slotWheelRect) {
        this.slotWheelRect = slotWheelRect;
    }

    /**
     * Called after each cell added at the top of the reel.
     */
    public abstract void onAddToTop();

    public abstract boolean needStop();
}
