package com.talbevan.casinosdk.activity.slot.rects.wheel;

/**
 * Which symbol enters at the top of a reel when its cells move down by one.
 */
public abstract class AddElementStrategy {
    protected SlotWheelRect slotWheelRect;

    public AddElementStrategy(SlotWheelRect slotWheelRect) {
        this.slotWheelRect = slotWheelRect;
    }

    /**
     * Adds the next cell at the top, offset already travelled; true when the reel has stopped.
     */
    public abstract boolean addToTop(float offset);
}
