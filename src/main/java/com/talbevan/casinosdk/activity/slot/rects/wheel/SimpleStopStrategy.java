/*
 * Normal stop rule. Once more than 30 + 10*number cells have been added since the spin began and
 * the server response is in, it switches once to FinishAddElementStrategy. Wheel 1, for example,
 * qualifies from its 41st added cell, so higher-numbered wheels stop later.
 */
package com.talbevan.casinosdk.activity.slot.rects.wheel;

public class SimpleStopStrategy extends StopStrategy {
    private boolean stopInitialized;
    private int shift;

    public SimpleStopStrategy(SlotWheelRect slotWheelRect) {
        super(slotWheelRect);
        this.shift = slotWheelRect.number * SlotWheelRect.WHEEL_SHIFT + SlotWheelRect.WHEEL_LENGTH;
    }

    @Override
    public void onAddToTop() {
        if (!stopInitialized && needStop() && slotWheelRect.existServerResponse) {
            stopInitialized = true;
            slotWheelRect.setAddElementStrategy(new FinishAddElementStrategy(slotWheelRect));
        }
    }

    @Override
    public boolean needStop() {
        return slotWheelRect.addToTopCount > shift;
    }
}
