/*
 * Constant-speed scroll phase. offset grows by SPEED per dt unit, and each time it passes a full
 * cell, one cell height is taken off and addToTop inserts the next symbol. All four cells are then
 * drawn at their base minus offset.
 */
package com.talbevan.casinosdk.activity.slot.rects.wheel;

import com.talbevan.casinosdk.activity.slot.rects.SymbolRect2d;

public class SimpleMoveStrategy extends MoveStrategy {
    public SimpleMoveStrategy(SlotWheelRect slotWheelRect) {
        super(slotWheelRect);
    }

    @Override
    public MoveStrategy initialize() {
        for (SymbolRect2d symbolRect2d : slotWheelRect.visibleRect2dArray) {
            if (symbolRect2d != null) {
                symbolRect2d.changeTexture(true);
            }
        }
        return this;
    }

    @Override
    public void onAddSymbolRect(SymbolRect2d rect2d) {
        rect2d.changeTexture(true);
    }

    @Override
    protected boolean onRun(int dt) {
        boolean flag = false;
        slotWheelRect.offset += SlotWheelRect.SPEED * dt;
        // Adds at most one cell per frame. With cellHeight 0.3 and 0.12 per frame, offset goes
        // 0.12, 0.24, then 0.36, which wraps to 0.06 and adds a cell.
        if (slotWheelRect.offset > slotWheelRect.cellHeight) {
            slotWheelRect.offset -= slotWheelRect.cellHeight;
            flag = slotWheelRect.addToTop(slotWheelRect.offset);
        }

        for (int i = 0; i < 4; i++) {
            slotWheelRect.visibleRect2dArray[i].setPositionY(slotWheelRect.rect2dPositionBase[i] -
                    slotWheelRect.offset);
        }

        return flag;
    }
}
