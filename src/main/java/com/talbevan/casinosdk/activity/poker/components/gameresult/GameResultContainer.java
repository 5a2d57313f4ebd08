/*
 * Holds the lose panel. initialize applies the supplied measure to this container, then builds a
 * LoseGameResult parented to it. hideAll and the per-frame run are forwarded to that panel.
 * setParent and setMeasure must both be called before initialize, and the other methods need
 * initialize first.
 */
package com.talbevan.casinosdk.activity.poker.components.gameresult;

import com.rensabex.core.Rect2d;
import com.talbevan.casinosdk.activity.slot.rects.Measure;

public class GameResultContainer extends Rect2d {

    private Rect2d parent;
    private Measure measure;
    private LoseGameResult loseGameResult;

    public void setParent(Rect2d parent) {
        this.parent = parent;
    }

    public void setMeasure(Measure measure) {
        this.measure = measure;
    }

    public LoseGameResult getLoseGameResult() {
        return loseGameResult;
    }

    public void hideAll() {
        loseGameResult.hide();
    }

    public void initialize() {
        // Measured before the child is built, because the child's initialize reads this rect's
        // width and height as its parent's.
        measure.measure(this);
        loseGameResult = new LoseGameResult();
        loseGameResult.setParent(this);
        loseGameResult.initialize();

        parent.addChild(this);
    }

    public void run(int milliseconds) {
        loseGameResult.run(milliseconds);
    }
}
