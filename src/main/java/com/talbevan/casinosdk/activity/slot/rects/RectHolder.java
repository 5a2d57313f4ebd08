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
     * Hands out the first free pooled rect, or fills the first empty slot with a new one; the rect
     * is marked busy until its reel frees it. With the pool in use, a new rect outside it is
     * returned.
     */
    public SymbolRect2d getFree(int symbolId) {
        for (int i = 0; i < rects.length; i++) {
            if (rects[i] == null) {
                rects[i] = container.createNewSymbolRect2d(symbolId);
                return rects[i];
            }
            if (rects[i].isFree()) {
                rects[i].setFree(false);
                return rects[i];
            }
        }
        return container.createNewSymbolRect2d(symbolId);
    }
}
