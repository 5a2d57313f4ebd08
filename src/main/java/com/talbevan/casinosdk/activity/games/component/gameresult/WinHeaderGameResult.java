/*
 * Win banner that shows a label on the left and the won amount on the right. update works only
 * after initialize, because winText is created in fillContent. It returns this, so a call such as
 * update(50).show() can be chained.
 */
package com.talbevan.casinosdk.activity.games.component.gameresult;

import com.rensabex.glfont.TextObject;
import com.talbevan.casinosdk.activity.games.component.GameRect2d;
import com.talbevan.casinosdk.activity.slot.rects.Measure;

public class WinHeaderGameResult extends AbstractHeaderGameResult {

    private TextObject winText;

    public WinHeaderGameResult update(int win) {
        winText.setText(String.valueOf(win));
        return this;
    }

    @Override
    protected void fillContent() {
        setTexture("textures/ui/double_win_back.png");
        GameRect2d text = new GameRect2d();
        text.setTexture("textures/ui/double_win_text.png");

        Measure measure = new Measure(getHeight()*6.98f, getHeight(), -0.1f);
        // The label is placed at 7% of the width rather than centered, leaving the right side for
        // the amount.
        measure.moveByWidth(getWidth()*0.07f);
        measure.moveByHeight(getHeight()*0.2f);
        measure.padding(0.1f);
        measure.measure(text);

        addChild(text);

        winText = new TextObject();
        winText.setMode(FLAT);
        winText.setFont("arialbd.ttf");
        // The amount's size is 45% of the banner height, and it is placed at 70% of the width and
        // 60% of the height.
        winText.setSize(getHeight()*0.45f);
        winText.setPosition(getWidth()*0.7f, getHeight()*0.6f, -0.1f);
        winText.setBasePoint(0.5f, 0.4f);
        addChild(winText);
    }

}
