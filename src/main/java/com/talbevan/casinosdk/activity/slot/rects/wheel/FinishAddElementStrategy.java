/*
 * Final add step of a spin. Four calls insert the cells for target+1, target, target-1 and
 * target-2 at the top, each pushing the others down, so the wheel's target position ends at
 * BASE_POSITION_INDEX.
 */
package com.talbevan.casinosdk.activity.slot.rects.wheel;

import com.talbevan.casinosdk.activity.slot.rects.SymbolRect2d;

public class FinishAddElementStrategy extends AddElementStrategy {
    private int count;

    public FinishAddElementStrategy(SlotWheelRect slotWheelRect) {
        super(slotWheelRect);
    }

    @Override
    public boolean addToTop(float offset) {
        // count selects the strip position: 0 gives target+1, and 3 gives target-2.
        int basePosition = (slotWheelRect.wheel.getPosition() + 1 - count);
        basePosition = slotWheelRect.correctPosition(basePosition);

        count++;

        SymbolRect2d removingElement = slotWheelRect.visibleRect2dArray[SlotWheelRect.RECT_COUNT - 1];
        slotWheelRect.removeChild(removingElement);
        removingElement.setFree(true);
        for (int i = SlotWheelRect.RECT_COUNT - 1; i > 0; i--) {
            slotWheelRect.visibleRect2dArray[i] = slotWheelRect.visibleRect2dArray[i-1];
            slotWheelRect.visibleIdArray[i] = slotWheelRect.visibleIdArray[i-1];
        }

        slotWheelRect.initializeRectByPosition(0, basePosition, offset);

        // Returns true on the fourth call, which ends the scrolling phase and triggers
        // onFinishWheel.
        return count > 3;
    }
}
