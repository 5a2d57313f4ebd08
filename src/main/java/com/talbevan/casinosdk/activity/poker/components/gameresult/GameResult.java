/*
 * Sizes a result panel from its parent's height, centres it horizontally, gives it a background
 * texture and lets a subclass add content, then moves it between a visible and a hidden position
 * through a RectVisibleController. Callers set the parent, call initialize once, and afterwards
 * call show, hide and run each frame. Those three calls fail before initialize, because the
 * controller is created there.
 */
package com.talbevan.casinosdk.activity.poker.components.gameresult;

import com.rensabex.core.Rect2d;
import com.talbevan.casinosdk.activity.games.component.GameRect2d;
import com.talbevan.casinosdk.activity.slot.rects.Measure;
import com.talbevan.casinosdk.common.move.RectVisibleController;

public abstract class GameResult extends GameRect2d {

    public static final float PROPORTION = 5.0f;

    private Rect2d parent;
    protected RectVisibleController rectVisibleController;

    public void setParent(Rect2d parent) {
        this.parent = parent;
    }

    public void initialize() {
        float parentWidth = parent.getWidth();
        float parentHeight = parent.getHeight();

        // The panel is five times as wide as the parent is tall and is shifted by half the
        // leftover width. For example, a 12 by 2 parent gives a 10 by 2 measure shifted by 1.
        Measure measure = new Measure(parentHeight * PROPORTION, parentHeight);
        measure.moveByWidth((parentWidth - measure.getWidth()) * 0.5f);
        measure.padding(0.05f);
        measure.measure(this);

        setTexture("textures/poker/poker_excel.png");

        // Called after measuring, so subclasses can size their content from this rect's width and
        // height.
        fillContent();

        rectVisibleController = new RectVisibleController();
        rectVisibleController.setTarget(this);

        rectVisibleController.setVisibleStateConfig(new RectVisibleController.StateConfig(
                getPositionX(),
                getPositionY(),
                getPositionZ()
        ));
        // The hidden state differs from the visible one only by one unit on Y. The controller
        // starts hidden, so show is needed to bring the panel in.
        rectVisibleController.setGoneStateConfig(new RectVisibleController.StateConfig(
                getPositionX(),
                getPositionY() + 1,
                getPositionZ()
        ));
        rectVisibleController.setState(RectVisibleController.State.GONE);

        parent.addChild(this);
    }

    protected abstract void fillContent();

    public void run(int milliseconds) {
        rectVisibleController.run(milliseconds);
    }

    public void show() {
        rectVisibleController.show();
    }

    public void hide() {
        rectVisibleController.hide();
    }
}
