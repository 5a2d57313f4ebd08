/*
 * Banner for the not-enough-money case. It uses the loss backdrop and the same centered text
 * layout, with its own text image.
 */
package com.talbevan.casinosdk.activity.games.component.gameresult;

import com.talbevan.casinosdk.activity.games.component.GameRect2d;
import com.talbevan.casinosdk.activity.slot.rects.Measure;

public class NotEnoughMoneyGameResult extends AbstractHeaderGameResult {

    @Override
    protected void fillContent() {
        setTexture("textures/ui/double_lose_back.png");
        GameRect2d text = new GameRect2d();
        text.setTexture("textures/ui/not_enough_money_text.png");

        // Text width is 6.98 times the header height, centered and lifted by a fifth of the
        // height.
        Measure measure = new Measure(getHeight()*6.98f, getHeight(), -0.1f);
        measure.moveByWidth((getWidth() - measure.getWidth())*0.5f);
        measure.moveByHeight(getHeight()*0.2f);
        measure.padding(0.1f);
        measure.measure(text);

        addChild(text);
    }
}
