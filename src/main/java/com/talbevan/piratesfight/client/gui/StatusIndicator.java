/*
 * Builds a flat indicator under the input interface. It holds an icon with a text label on each
 * side, placed half an icon width from the centre, all in one root node moved down by the offset.
 * Each part stays hidden until its own setter gives it content. setColor tints both labels at
 * once, and setVisible shows or hides all three parts together.
 */
package com.talbevan.piratesfight.client.gui;

import com.rensabex.core.FlatObject;
import com.rensabex.core.Object3d;
import com.rensabex.core.Rect2d;
import com.rensabex.glfont.TextObject;
import com.rensabex.input.Interface;

public class StatusIndicator {

    private String topText;
    private String bottomText;
    private String imageName;

    private boolean visible = false;
    private TextColor color = TextColor.GREEN;
    private Interface parent;
    private Object3d root;
    private Rect2d icon;
    private TextObject topLabel;
    private TextObject bottomLabel;

    public StatusIndicator(Interface parent, float offset, float iconWidth, float textSize) {
        this.parent = parent;

        root = new Object3d();
        root.transformByParent(false);
        // The offset moves the root down, so an offset of 0.2 puts it at y = -0.2; setOffset
        // applies the same rule later.
        root.setPosition(0, -offset, 0);
        parent.addChild(root);

        icon = new Rect2d();
        icon.setMode(FlatObject.FLAT);
        icon.setTextureCoords(0, 0, 1, 1);
        // Only the icon is pickable; both labels are set not pickable.
        icon.setPickable(true);
        icon.setSize(iconWidth, iconWidth);
        icon.setBasePoint(0.5f, 0.5f);
        icon.setPosition(0, -0, -100);
        icon.setVisible(false);
        root.addChild(icon);

        topLabel = new TextObject();
        topLabel.setFont("arial.ttf");
        // Starts green to match the default color field.
        topLabel.setColor(0, 1, 0, 1);
        topLabel.setMode(FlatObject.FLAT);
        topLabel.setPickable(false);
        topLabel.setPosition(-iconWidth / 2f, -0, -100);
        topLabel.setSize(textSize);
        topLabel.setBasePoint(1, 0.5f);
        topLabel.setVisible(false);
        root.addChild(topLabel);

        bottomLabel = new TextObject();
        bottomLabel.setFont("arial.ttf");
        bottomLabel.setColor(0, 1, 0, 1);
        bottomLabel.setMode(FlatObject.FLAT);
        bottomLabel.setPickable(false);
        bottomLabel.setPosition(iconWidth / 2f, -0, -100);
        bottomLabel.setSize(textSize);
        bottomLabel.setBasePoint(0, 0.5f);
        bottomLabel.setVisible(false);
        root.addChild(bottomLabel);
    }

    public void setImage(String name) {
        imageName = name;
        icon.setTexture(name);
        icon.setVisible(true);
    }

    public void setTopText(String value) {
        topText = value;
        topLabel.setText(value);
        topLabel.setVisible(true);
    }

    public void setBottomText(String value) {
        bottomText = value;
        bottomLabel.setText(value);
        bottomLabel.setVisible(true);
    }

    public void setColor(TextColor color) {
        this.color = color;
        // Each colour sets the same values on both labels; GREY, for example, is 0.9, 0.9, 0.9
        // with full alpha.
        switch (color) {
            case GREEN:
                topLabel.setColor(0, 1, 0, 1);
                bottomLabel.setColor(0, 1, 0, 1);
                break;
            case RED:
                topLabel.setColor(1, 0, 0, 1);
                bottomLabel.setColor(1, 0, 0, 1);
                break;
            case GREY:
                topLabel.setColor(0.9f, 0.9f, 0.9f, 1);
                bottomLabel.setColor(0.9f, 0.9f, 0.9f, 1);
                break;
        }
    }

    /**
     * Shows all three parts even if no image or text has been set, unlike the setters, which each
     * reveal one part.
     */
    public void setVisible(boolean show) {
        visible = show;
        topLabel.setVisible(show);
        bottomLabel.setVisible(show);
        icon.setVisible(show);
    }

    public void setOffset(float offset) {
        root.setPosition(0, -offset, 0);
    }
}
