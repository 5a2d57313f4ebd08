/*
 * Add step used while a wheel scrolls freely. Each call steps the base position back one strip
 * symbol, drops the bottom cell, pushes the rest down and inserts a new top cell. It always
 * returns false, so it never ends the scroll by itself.
 */
package com.talbevan.casinosdk.activity.slot.rects.wheel;

import com.talbevan.casinosdk.activity.slot.rects.SymbolRect2d;

public class SimpleAddElementStrategy extends AddElementStrategy {

    public SimpleAddElementStrategy(SlotWheelRect slotWheelRect) {
        super(slotWheelRect);
    }

    @Override
    public boolean addToTop(float offset) {
        slotWheelRect.currentBasePosition--;
        slotWheelRect.currentBasePosition = slotWheelRect.correctPosition(slotWheelRect.currentBasePosition);

        SymbolRect2d removingElement = slotWheelRect.visibleRect2dArray[SlotWheelRect.RECT_COUNT - 1];
        slotWheelRect.removeChild(removingElement);
        removingElement.setFree(true);
        for (int i = SlotWheelRect.RECT_COUNT - 1; i > 0; i--) {
            slotWheelRect.visibleRect2dArray[i] = slotWheelRect.visibleRect2dArray[i-1];
            slotWheelRect.visibleIdArray[i] = slotWheelRect.visibleIdArray[i-1];
        }

        // This keeps index 2 on currentBasePosition. For example, base 5 becomes 4, the old top
        // cell (position 3) moves to index 1, and the new top cell gets position 2.
        int newElementPosition = slotWheelRect.currentBasePosition - SlotWheelRect.BASE_POSITION_INDEX;
        newElementPosition = slotWheelRect.correctPosition(newElementPosition);

        slotWheelRect.initializeRectByPosition(0, newElementPosition, offset);

        return false;
    }
}
