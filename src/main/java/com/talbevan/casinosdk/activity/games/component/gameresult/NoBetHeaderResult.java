/*
 * Banner for the no-bet case. It uses the loss backdrop and the same text layout as the loss
 * banner, with its own text image, and sits at depth -11.
 */
package com.talbevan.casinosdk.activity.games.component.gameresult;

import com.talbevan.casinosdk.activity.games.component.GameRect2d;
import com.talbevan.casinosdk.activity.slot.rects.Measure;

public class NoBetHeaderResult extends AbstractHeaderGameResult {
    @Override
    protected void fillContent() {
        // Set here rather than in the constructor, so it follows the measured Z of -10. The
        // controller configs read getPositionZ afterwards and keep -11.
        setPositionZ(-11);
        setTexture("textures/ui/double_lose_back.png");
        GameRect2d text = new GameRect2d();
        text.setTexture("textures/ui/no_bet_text.png");

        Measure measure = new Measure(getHeight()*6.98f, getHeight(), -0.1f);
        measure.moveByWidth((getWidth() - measure.getWidth())*0.5f);
        measure.moveByHeight(getHeight()*0.2f);
        measure.padding(0.1f);
        measure.measure(text);

        addChild(text);
    }
}
