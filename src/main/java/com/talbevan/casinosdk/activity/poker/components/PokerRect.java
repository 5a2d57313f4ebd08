/*
 * Sizes a flat rect to twice the GL width and height, shifted by minus each extent, with the poker
 * background texture.
 */
package com.talbevan.casinosdk.activity.poker.components;

import com.rensabex.core.Rect2d;
import com.rensabex.glsettings.GLSettings;

public class PokerRect extends Rect2d {

    public void initializePosition(){
        setSize(GLSettings.getGLWidth()*2, GLSettings.getGLHeight()*2);
        setMode(FLAT);
        setBasePoint(0, 0);
        setPosition(-GLSettings.getGLWidth(), -GLSettings.getGLHeight(), 0);
        setTexture("textures/poker/background.png");
    }
}
