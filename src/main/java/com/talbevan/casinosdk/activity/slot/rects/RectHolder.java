package com.talbevan.casinosdk.activity.slot.rects;

class RectHolder {
    private static final int RECT_COUNT = 4;
    final SymbolContainer container;

    RectHolder(SymbolContainer container) {
        this.container = container;
        rects = new SymbolRect2d[RECT_COUNT];
    }

    protected SymbolRect2d[] rects;

    /**
     * Empty slots are filled with new rects, and the walk stops at the first rect flagged free. If
     * none is free, a new rect outside the pool is returned. The free flag is never changed here.
     */
    public SymbolRect2d getFree(int symbolId) {
        SymbolRect2d freeRect = null;
        for (int i = 0; i < rects.length; i++) {
            freeRect = rects[i];
            if (freeRect == null) {
                freeRect = container.createNewSymbolRect2d(symbolId);
                rects[i] = freeRect;
            } else if (freeRect.isFree()) {
                break;
            }
        }
        if (freeRect == null || !freeRect.isFree()) {
            freeRect = container.createNewSymbolRect2d(symbolId);
        }

        return freeRect;
    }
}
