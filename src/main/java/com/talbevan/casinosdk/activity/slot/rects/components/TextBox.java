/*
 * Builds a rectangle with an optional background texture and a centred text child, each sized by
 * its own Measure. show and hide attach the box to the given parent and detach it.
 */
package com.talbevan.casinosdk.activity.slot.rects.components;

import com.rensabex.core.Object3d;
import com.rensabex.core.Rect2d;
import com.rensabex.glfont.TextObject;
import com.talbevan.casinosdk.activity.slot.rects.Measure;

public class TextBox extends Rect2d {
    private Object3d parentObject;
    private Measure measure;
    private Measure textMeasure;
    private String backgroundSrc;
    private String text;


    public TextBox(Object3d parentObject, Measure measure, Measure textMeasure, String backgroundSrc, String text) {
        this.parentObject = parentObject;
        this.measure = measure;
        this.textMeasure = textMeasure;
        this.backgroundSrc = backgroundSrc;
        this.text = text;
        // initialize runs from the constructor, so a subclass override runs before that subclass's
        // own fields are set.
        initialize();
    }

    protected void initialize() {
        // The box is measured before texturing. A null background leaves it untextured.
        measure.measure(this);
        if (backgroundSrc != null) {
            setTexture(backgroundSrc);
        }
        TextObject textObject = new TextObject();
        textObject.setText(text);
        textObject.setMode(FLAT);
        textObject.setBasePoint(0.5f, 0.5f);
        textObject.setFont("comic.ttf");
        textObject.setSize(0.05f);
        // The text measure is applied after the fixed size of 0.05, so it can override that size
        // and position.
        textMeasure.measure(textObject);
        addChild(textObject);

    }

    public void show() {
        parentObject.addChild(this);
    }

    public void hide() {
        parentObject.removeChild(this);
    }
}
