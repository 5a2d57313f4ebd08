/*
 * Shows the "choose a card" banner in the double round. The banner slides between its measured
 * spot and the parent's top edge. setParent, setPositionY and setPossibleHeight must all be called
 * before initialize, because initialize reads all three to place the banner and attach it.
 */
package com.talbevan.casinosdk.activity.games.component.doublegame;

import com.rensabex.core.Rect2d;
import com.talbevan.casinosdk.activity.games.component.GameRect2d;
import com.talbevan.casinosdk.activity.slot.rects.Measure;
import com.talbevan.casinosdk.common.move.RectVisibleController;

public class DoubleGameChooseCardMessage extends GameRect2d {

    private RectVisibleController rectVisibleController;
    private float positionY;
    private float possibleHeight;
    private Rect2d parent;

    public void setParent(Rect2d parent) {
        this.parent = parent;
    }

    /**
     * Only stores the value and does not move the rectangle; the stored Y is applied during
     * initialize.
     */
    @Override
    public void setPositionY(float positionY) {
        this.positionY = positionY;
    }

    public void setPossibleHeight(float possibleHeight) {
        this.possibleHeight = possibleHeight;
    }


    public void initialize() {
        // Width is 6.0215054 times the height, so a height of 93 gives a width of about 560.
        Measure measure = new Measure(possibleHeight*6.0215054f, possibleHeight, -10);
        measure.moveByHeight(positionY);
        // Centers the banner horizontally: a parent 1000 wide and a banner 560 wide give an offset
        // of 220.
        measure.moveByWidth((parent.getWidth() - measure.getWidth())*0.5f);
        measure.padding(0.15f);
        measure.measure(this);

        setTexture("textures/ui/double_choose_card.png");

        rectVisibleController = new RectVisibleController();
        rectVisibleController.setVisibleStateConfig(new RectVisibleController.StateConfig(getPositionX(), getPositionY(), getPositionZ(), 1.0f));
        // The hidden state keeps X and Z but sets Y to the parent's height, with 0.3 as its last
        // value against 1.0 for the shown state.
        rectVisibleController.setGoneStateConfig(new RectVisibleController.StateConfig(getPositionX(), parent.getHeight(), getPositionZ(), 0.3f));
        rectVisibleController.setTarget(this);
        // Starts hidden, so nothing appears until show() is called.
        rectVisibleController.setState(RectVisibleController.State.GONE);

        parent.addChild(this);
    }

    /**
     * Must be called every frame with ping so the controller advances the show and hide motion.
     */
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

}
