/*
 * Move phase that offsets all four cells from their base slots along a MoveFinisher curve instead
 * of scrolling. SlotWheelRect uses it before the scroll with signCoef 1, which displaces the cells
 * opposite to SimpleMoveStrategy's travel, and after the scroll with -1.
 */
package com.talbevan.casinosdk.activity.slot.rects.wheel;

import com.rensabex.core.Rect2d;
import com.talbevan.casinosdk.activity.slot.rects.SymbolRect2d;

public class ParabolasMoveStrategy extends MoveStrategy {
    private SlotWheelRect slotWheelRect;
    private MoveFinisher moveFinisher;
    private float signCoef;

    public ParabolasMoveStrategy(SlotWheelRect slotWheelRect, float signCoef) {
        super(slotWheelRect);
        this.slotWheelRect = slotWheelRect;
        this.signCoef = signCoef;
    }

    @Override
    public MoveStrategy initialize() {
        // Each start of the phase gets a new curve that begins at the wheel's current offset. The
        // null check covers the call made in initializeRectsOnStart before any cell exists.
        moveFinisher = new MoveFinisher(slotWheelRect.cellHeight, slotWheelRect.offset, signCoef);
        for (SymbolRect2d symbolRect2d : slotWheelRect.visibleRect2dArray) {
            if (symbolRect2d != null) {
                symbolRect2d.changeTexture(false);
            }
        }
        return this;
    }

    @Override
    public void onAddSymbolRect(SymbolRect2d rect2d) {
        rect2d.changeTexture(false);
    }

    @Override
    public boolean onRun(int dt) {
        // Finish is tested before time advances, so the frame that reaches 1000 still follows the
        // curve. The next frame snaps every cell to its exact base and reports the phase done.
        boolean headOfLine = moveFinisher.isFinished();
        // Time advances once per frame, by dt, and every cell is sampled at that same time.
        moveFinisher.incTime(dt);
        float nextY = moveFinisher.calcNextY();
        for (int i = 0; i < 4; i++) {
            Rect2d temp = slotWheelRect.visibleRect2dArray[i];

            temp.setPositionY(headOfLine ? slotWheelRect.rect2dPositionBase[i] :
                    nextY + slotWheelRect.rect2dPositionBase[i]);
        }

        return headOfLine;
    }
}
