/*
 * Fills the result panel with a lose caption scaled to the panel width, and can set the panel's
 * controller to hide it after a delay.
 */
package com.talbevan.casinosdk.activity.poker.components.gameresult;

import com.rensabex.core.Rect2d;
import com.talbevan.casinosdk.activity.slot.rects.Measure;

public class LoseGameResult extends GameResult {

    @Override
    protected void fillContent() {
        Rect2d gameResultRect2d = new Rect2d();
        gameResultRect2d.setTexture("textures/dialog_win_name_lose.png");

        // The caption spans the full width, with height equal to width / 6.0857143, and is offset
        // by the leftover height. For example, a 10 by 2 panel gives a caption about 1.64 tall,
        // offset by about 0.36.
        Measure gameResultTextMeasure = new Measure(getWidth(), getWidth() / 6.0857143f, -0.1f);
        gameResultTextMeasure.moveByHeight(getHeight() - gameResultTextMeasure.getHeight());
        gameResultTextMeasure.padding(0.05f);
        gameResultTextMeasure.measure(gameResultRect2d);

        addChild(gameResultRect2d);
    }

    public void autoHide() {
        // Only valid after initialize, since the controller is created there.
        rectVisibleController.setAutoHideTime(3000);
    }
}
