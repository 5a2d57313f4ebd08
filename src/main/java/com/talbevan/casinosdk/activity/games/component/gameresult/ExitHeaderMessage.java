/*
 * Exit banner with the same size, depth and text layout as the welcome banner. It uses a different
 * text image and starts hidden, as the base class leaves it.
 */
package com.talbevan.casinosdk.activity.games.component.gameresult;

import com.talbevan.casinosdk.activity.games.component.GameRect2d;
import com.talbevan.casinosdk.activity.slot.rects.Measure;

public class ExitHeaderMessage extends AbstractHeaderGameResult {

    public ExitHeaderMessage() {
        proportion = 7.8431373f;
        positionZ = -1;
    }

    @Override
    protected void fillContent() {
        setTexture("textures/ui/up_back.png");
        GameRect2d text = new GameRect2d();
        text.setTexture("textures/ui/exit_text.png");

        // With a header 100 high, the text is about 883 wide and is offset by half of the width
        // left over.
        Measure measure = new Measure(getHeight()*8.833333f, getHeight(), -0.1f);
        measure.moveByWidth((getWidth() - measure.getWidth())*0.5f);
        measure.moveByHeight(getHeight()*0.1f);
        measure.padding(0.1f);
        measure.measure(text);

        addChild(text);
    }
}
