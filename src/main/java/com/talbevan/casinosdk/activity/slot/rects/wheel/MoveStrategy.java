package com.talbevan.casinosdk.activity.slot.rects.wheel;

import com.talbevan.casinosdk.activity.slot.rects.SymbolRect2d;

/**
 * How a reel's cells move during one phase of a spin.
 */
public abstract class MoveStrategy {
    protected SlotWheelRect slotWheelRect;

    public MoveStrategy(SlotWheelRect slotWheelRect) {
        this.slotWheelRect = slotWheelRect;
    }

    /**
     * Prepares the phase when it becomes current; returns this for chaining.
     */
    public abstract MoveStrategy initialize();

    /**
     * Called for each cell added to the reel while this phase is current.
     */
    public abstract void onAddSymbolRect(SymbolRect2d rect2d);

    /**
     * Moves the cells by dt milliseconds; true when the phase is over.
     */
    protected abstract boolean onRun(int dt);
}
