package com.talbevan.casinosdk.activity.slot.rects;

class EmptyRectHolder extends RectHolder {
    final SymbolContainer container;

    EmptyRectHolder(SymbolContainer container) {
        super(container);
        this.container = container;
    }

    /**
     * The symbolId is ignored: every rect made here gets id -1 and so stays untextured. The slot
     * walk is the same as in RectHolder.getFree.
     */
    public SymbolRect2d getFree(int symbolId) {
        SymbolRect2d freeRect = null;
        for (int i = 0; i < rects.length; i++) {
            freeRect = rects[i];
            if (freeRect == null) {
                freeRect = container.createNewSymbolRect2d(-1);
                rects[i] = freeRect;
            } else if (freeRect.isFree()) {
                break;
            }
        }
        if (freeRect == null || !freeRect.isFree()) {
            freeRect = container.createNewSymbolRect2d(-1);
        }

        return freeRect;
    }
}
