/*
 * Welcome banner with the shared header layout. Its proportion is taller and its depth is -1.
 * Unlike the other headers, it starts out visible.
 */
package com.talbevan.casinosdk.activity.games.component.gameresult;

import com.talbevan.casinosdk.activity.games.component.GameRect2d;
import com.talbevan.casinosdk.activity.slot.rects.Measure;
import com.talbevan.casinosdk.common.move.RectVisibleController;

public class EnterHeaderMessage extends AbstractHeaderGameResult {

    public EnterHeaderMessage() {
        // With a parent 800 wide, this proportion gives a height of about 102, against about 61
        // with the default.
        proportion = 7.8431373f;
        positionZ = -1;
    }

    @Override
    public void initialize() {
        super.initialize();
        // Overrides the hidden state that super.initialize sets, so the banner shows as soon as it
        // is attached.
        rectVisibleController.setState(RectVisibleController.State.VISIBLE);
    }

    @Override
    protected void fillContent() {
        setTexture("textures/ui/up_back.png");
        GameRect2d text = new GameRect2d();
        text.setTexture("textures/ui/welcome_text.png");

        // The text is 8.833333 times the banner height, so a banner 102 high holds text about 901
        // wide. It is centered and raised by a tenth of the height.
        Measure measure = new Measure(getHeight()*8.833333f, getHeight(), -0.1f);
        measure.moveByWidth((getWidth() - measure.getWidth())*0.5f);
        measure.moveByHeight(getHeight()*0.1f);
        measure.padding(0.1f);
        measure.measure(text);

        addChild(text);
    }
}
