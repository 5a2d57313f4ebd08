/*
 * Base for banners that span the parent's full width and sit at its top edge, sliding between
 * visible and hidden. Subclasses change proportion and positionZ in their constructors and draw
 * their content in fillContent. setParent must come before initialize. initialize runs measure,
 * then fillContent, then the controller setup, then attaches to the parent.
 */
package com.talbevan.casinosdk.activity.games.component.gameresult;

import com.rensabex.core.Rect2d;
import com.talbevan.casinosdk.activity.games.component.GameRect2d;
import com.talbevan.casinosdk.activity.slot.rects.Measure;
import com.talbevan.casinosdk.common.move.RectVisibleController;

public abstract class AbstractHeaderGameResult extends GameRect2d {

    protected RectVisibleController rectVisibleController;

    protected Rect2d parent;

    /**
     * Width divided by height: a parent 800 wide gives a banner about 61 high.
     */
    protected float proportion = 13.114754f;
    protected float positionZ = -10;

    public void setParent(Rect2d parent) {
        this.parent = parent;
    }

    public void initialize() {
        Measure measure = new Measure(parent.getWidth(), parent.getWidth()/proportion, positionZ);
        // Moves the banner up by the parent's height less its own, so its top edge meets the
        // parent's top.
        measure.moveByHeight(parent.getHeight() - measure.getHeight());
        measure.measure(this);

        // Runs after measuring because subclasses size their children from getWidth and getHeight.
        fillContent();

        rectVisibleController = new RectVisibleController();
        rectVisibleController.setVisibleStateConfig(new RectVisibleController.StateConfig(getPositionX(), getPositionY(), getPositionZ(), 1.0f));
        // The hidden state puts Y at the parent's height, and the Z read here already includes any
        // change fillContent made.
        rectVisibleController.setGoneStateConfig(new RectVisibleController.StateConfig(getPositionX(), parent.getHeight(), getPositionZ(), 0.3f));
        rectVisibleController.setTarget(this);
        rectVisibleController.setState(RectVisibleController.State.GONE);

        parent.addChild(this);
    }

    public void run(int ping) {
        rectVisibleController.run(ping);
    }

    public void show() {
        rectVisibleController.show();
    }

    public void hide() {
        rectVisibleController.hide();
    }

    public void setAutoHideTime(int autoHideTime) {
        rectVisibleController.setAutoHideTime(autoHideTime);
    }

    protected abstract void fillContent();

}
