/*
 * A message with its own texture, scaled to keep the texture's aspect and shown for much longer
 * than the default.
 */
package com.talbevan.casinosdk.activity.component2d.msg;

import com.rensabex.core.Rect2d;
import com.rensabex.glsettings.GLSettings;
import com.rensabex.input.Interface;

public class BorderMsg extends AbstractMsg {

    public BorderMsg(Rect2d parent, Interface anInterface, String texture, float aspect) {
        super(parent, anInterface);

        setTexture(texture);

        float _aspect = GLSettings.getGLWidth() / GLSettings.getGLHeight();
        float width, height, k;

        // Screen wider than the texture: height is 1.7 times the GL height. For example, screen
        // aspect 2.0 and texture 1.5 give height 1.7H and width 2.55H. Otherwise width is 1.7
        // times the GL width.
        if (_aspect > aspect) {
            height = GLSettings.getGLHeight() * 1.7f;
            width = height * aspect;
        } else {
            width = GLSettings.getGLWidth() * 1.7f;
            height = width / aspect;
        }

        k = 0.35f;
        setSize(width, height);
        // Shifts Y by 35% of the difference between twice the GL height and the new height.
        setPositionY(getPositionY() + ((GLSettings.getGLHeight() * 2 - height) * k));

        visibleTime = 60000;

    }

    @Override
    protected void onChangeAlpha(float alpha) {
        // do nothing
    }
}
