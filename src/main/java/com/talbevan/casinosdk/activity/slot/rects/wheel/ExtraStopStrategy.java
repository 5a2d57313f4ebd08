/*
 * Stop rule installed by extraStop. It ignores added cells until the server response is in, then
 * counts shift down by one per added cell. When shift reaches zero it switches once to
 * FinishAddElementStrategy.
 */
package com.talbevan.casinosdk.activity.slot.rects.wheel;

public class ExtraStopStrategy extends StopStrategy {
    private boolean stopInitialized;
    private int shift;

    public ExtraStopStrategy(SlotWheelRect slotWheelRect) {
        super(slotWheelRect);
        this.shift = slotWheelRect.number * SlotWheelRect.WHEEL_EXTRA_STOP_SHIFT;
    }

    @Override
    public void onAddToTop() {
        // при Extra Stop
        if (!slotWheelRect.existServerResponse) {
            return;
        }

        // Wheel 2 starts at shift 4 and switches on its fourth added cell after the response;
        // wheel 0 switches on its first.
        if (--shift > 0) {
            return;
        }

        if (!stopInitialized) {
            if (needStop()) {
                stopInitialized = true;
                slotWheelRect.setAddElementStrategy(new FinishAddElementStrategy(slotWheelRect));
            }
        }
    }

    @Override
    public boolean needStop() {
        return shift <= 0;
    }
}
