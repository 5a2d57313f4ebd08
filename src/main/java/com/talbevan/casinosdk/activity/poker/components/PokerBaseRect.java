package com.talbevan.casinosdk.activity.poker.components;

import com.rensabex.core.Rect2d;
import com.rensabex.glsettings.GLSettings;

public class PokerBaseRect extends Rect2d {

    public PokerBaseRect(){
        initializeSize();
        initializeBackground();
    }

    private void initializeSize(){
        // Twice the GL half-extents, placed at (-W, -H), so the quad spans -W..W and -H..H.
        setWidth(GLSettings.getGLWidth()*2);
        setHeight(GLSettings.getGLHeight()*2);
        setBasePoint(0, 0);
        setPosition(-GLSettings.getGLWidth(), -GLSettings.getGLHeight(), 0);
    }

    private void initializeBackground(){
        float aspectRatio = GLSettings.getGLWidth()/GLSettings.getGLHeight();

        //crop texture horizontally on narrower screens and vertically on wider ones, relative to the 5:3 reference aspect ratio
        float halfDelta;
        if (1.6666666f > aspectRatio){
            halfDelta = (1f - aspectRatio / 1.6666666f) * 0.5f;
        } else {
            halfDelta = (1f - 1.6666666f / aspectRatio) * 0.5f;
        }

        // Worked example: aspect 2.0 gives halfDelta ≈ 0.0833, so v runs from 0.083 to 0.917. Both
        // branches crop, whichever side of 5:3 the screen is on.
        if (1.6666666f > aspectRatio){
            setTextureCoords(halfDelta, 0, 1 - halfDelta, 1f);
        } else {
            setTextureCoords(0, halfDelta, 1f, 1 - halfDelta);
        }
        setTexture("textures/poker/poker_back.png");
    }
}
