/*
 * Widget that shows a text object and takes its width and height from that object, so its size
 * follows its text, font and text size. Each setter stores the value and pushes it into the text
 * object. Text, font and size changes also notify the change listeners.
 */
package com.talbevan.piratesfight.client.gui;

import com.rensabex.core.Object3d;
import com.rensabex.glfont.TextObject;

public class TextLabel extends Widget {
    private TextObject textObject;
    private float size;
    private String text;
    private String font;
    private Color2 color;

    public TextLabel(float x, float y, String text, String font, float size, Color2 color, boolean depthReversed, int layer, Anchor anchor) {
        super(x, y, anchor, depthReversed);
        // textObject is first assigned in createObject, so that method must already have run
        // during the superclass constructor.
        textObject.setPickable(false);
        setY(y);
        setX(x);
        setText(text);
        setFont(font);
        setTextSize(size);
        setColor(color);
        setLayer(layer);
        setAnchor(anchor);
    }

    @Override
    protected void attachTo(Panel panel) {
        super.attachTo(panel);
        if (group != null) {
            // The group's sprite layer is applied to the text object only when the panel supplies
            // a group.
            group.getSpriteLayer().applyTo(textObject);
        }
    }

    @Override
    public Object3d getObject3d() {
        return textObject;
    }

    @Override
    public void createObject() {
        textObject = new TextObject();
    }

    public void setTextSize(float size) {
        this.size = size;
        textObject.setSize(size);
        // Listeners are told because the measured width and height now come out different.
        listeners.onChange(this);
    }

    @Override
    public float getWidth() {
        // Measured from the text object each time rather than stored.
        return textObject.getWidth();
    }

    @Override
    public float getHeight() {
        return textObject.getHeight();
    }

    public void setText(String text) {
        this.text = text;
        textObject.setText(text);
        listeners.onChange(this);
    }

    public void setFont(String font) {
        this.font = font;
        textObject.setFont(font);
        listeners.onChange(this);
    }

    /**
     * Unlike text, font and size, a colour change notifies no listeners.
     */
    public void setColor(Color2 color) {
        this.color = color;
        textObject.setColor(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
    }

    public void setStrokeColor(Color2 color) {
        textObject.setStrokeColor(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
    }

    public void setAnchor(Anchor anchor) {
        // The anchor's x and y become the text object's base point.
        this.anchor = anchor;
        textObject.setBasePoint(anchor.getAnchorX(), anchor.getAnchorY());
    }

    @Override
    public String toString() {
        return "Text{" +
                "text='" + text + '\'' +
                '}';
    }
}
