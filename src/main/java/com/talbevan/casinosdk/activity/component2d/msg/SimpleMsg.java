/*
 * A message carrying one line of text as a child; the text takes the same alpha as the background
 * on each fade step.
 */
package com.talbevan.casinosdk.activity.component2d.msg;

import com.rensabex.core.Rect2d;
import com.rensabex.glfont.TextObject;
import com.rensabex.glsettings.GLSettings;
import com.rensabex.input.Interface;

public class SimpleMsg extends AbstractMsg {

    private TextObject textObject;

    public SimpleMsg(Rect2d parent, Interface anInterface) {
        super(parent, anInterface);
        float width = GLSettings.getGLWidth();
        float height = GLSettings.getGLHeight();
        // Height is reduced to 60% of the GL height after the base constructor has sized it to the
        // full surface.
        setSize(width, height * 0.6f);

        textObject = new TextObject();
        textObject.setMode(FLAT);
        textObject.setLineAlign(0.5f);
        textObject.setFont("arialbd.ttf");
        textObject.setBasePoint(0.5f, 0.5f);
        // Text height is 35% of the message height, so 21% of the GL height.
        textObject.setSize(getHeight() * 0.35f);
        textObject.setPositionZ(-1);
        addChild(textObject);
    }

    @Override
    protected void onChangeAlpha(float alpha) {
        textObject.setColor(1, 1, 1, alpha);
    }

    public SimpleMsg setText(String msg) {
        textObject.setText(msg);
        return this;
    }
}
