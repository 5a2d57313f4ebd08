package com.talbevan.casinosdk.activity.slot.rects;

class EmptyRectHolder extends RectHolder {
    final SymbolContainer container;

    EmptyRectHolder(SymbolContainer container) {
        super(container);
        this.container = container;
    }

    /**
     * The symbolId is ignored: every rect made here gets id -1 and so stays untextured.
     */
    public SymbolRect2d getFree(int symbolId) {
        return super.getFree(-1);
    }
}
