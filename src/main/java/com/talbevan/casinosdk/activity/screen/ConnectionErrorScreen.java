/*
 * Shows a full-screen menu background with a centred connection-error message. The background is
 * attached to the interface on show and detached on hide. initialize must run before show, since
 * the background is built there. The message is a child of the background, so both appear and
 * disappear together. Back navigation replaces this screen with a new EnterScreen, and run does
 * nothing because nothing here animates.
 */
package com.talbevan.casinosdk.activity.screen;

import com.rensabex.core.FlatObject;
import com.rensabex.core.Rect2d;
import com.rensabex.glfont.TextObject;
import com.rensabex.glsettings.GLSettings;
import com.talbevan.casinosdk.activity.AbstractGameActivity;
import com.talbevan.casinosdk.common.Background;

public class ConnectionErrorScreen extends Screen {

    private Rect2d backgroundRect2d;

    public ConnectionErrorScreen(AbstractGameActivity gameActivity) {
        super(gameActivity);
    }

    @Override
    public void initialize() {
        backgroundRect2d = new Rect2d();
        backgroundRect2d.setSize(GLSettings.getGLWidth() * 2.0f, GLSettings.getGLHeight() * 2.0f);
        backgroundRect2d.setTexture(Background.MENU.getTexture(gameActivity));
        backgroundRect2d.setMode(FlatObject.FLAT);
        // The base point 0.5, 0.5 centres the 2W by 2H background on the origin. Its z of 1.0
        // differs from the message's z of -1.0.
        backgroundRect2d.setBasePoint(0.5f, 0.5f);
        backgroundRect2d.setPositionZ(1.0f);

        TextObject fpsTextObject = new TextObject();
        fpsTextObject.setMode(FlatObject.FLAT);
        fpsTextObject.setFont("arialbd.ttf");
        fpsTextObject.setSize(0.2f);
        fpsTextObject.setBasePoint(0.5f, 0.4f);
        fpsTextObject.setPosition(0, 0, -1.0f);
        fpsTextObject.setText("Ошибка соединения...");

        backgroundRect2d.addChild(fpsTextObject);
    }

    @Override
    public void show() {
        gameActivity.getGameSurfaceContent().getAnInterface().addChild(backgroundRect2d);
    }

    @Override
    public void hide() {
        gameActivity.getGameSurfaceContent().getAnInterface().removeChild(backgroundRect2d);
    }

    @Override
    public void run(int milliseconds) {

    }

    @Override
    public void onBack() {
        // A fresh EnterScreen is built on each back press.
        gameActivity.changeScreen(new EnterScreen(gameActivity));
    }
}
