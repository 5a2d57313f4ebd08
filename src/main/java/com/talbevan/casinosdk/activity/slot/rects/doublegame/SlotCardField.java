/*
 * Slides the double-game card field between its laid-out position and a hidden state, driven by
 * double-game and wheel events. initialize builds a RectVisibleController that holds both states,
 * and run ticks it. Because of this, initialize must be called before run or any event callback.
 */
package com.talbevan.casinosdk.activity.slot.rects.doublegame;

import com.talbevan.casinosdk.activity.games.component.card.CardField;
import com.talbevan.casinosdk.activity.games.component.doublegame.DoubleGameListener;
import com.talbevan.casinosdk.activity.slot.rects.SlotWheelsListener;
import com.talbevan.casinosdk.common.move.RectVisibleController;
import com.talbevan.casinosdk.common.move.RectVisibleController.State;
import com.talbevan.casinosdk.common.move.RectVisibleController.StateConfig;

public class SlotCardField extends CardField implements DoubleGameListener, SlotWheelsListener {

    private RectVisibleController rectVisibleController;

    @Override
    public void initialize() {
        super.initialize();

        float positionX = getPositionX();
        float positionY = getPositionY();
        float positionZ = getPositionZ();

        this.rectVisibleController = new RectVisibleController();
        this.rectVisibleController.setVisibleStateConfig(new StateConfig(positionX, positionY, positionZ, 1));
        // The hidden state is one unit higher and three units further in z, with a last value of 0
        // instead of 1. The field starts hidden.
        this.rectVisibleController.setGoneStateConfig(new StateConfig(positionX, positionY + 1, positionZ + 3, 0));
        this.rectVisibleController.setTarget(this);
        this.rectVisibleController.setState(State.GONE);
    }

    @Override
    public synchronized void run(int time) {
        super.run(time);
        rectVisibleController.run(time);
    }

    @Override
    public void onStartDoubleGame() {

    }

    @Override
    public void onStartPlayDoubleGame() {
        rectVisibleController.show();
    }

    @Override
    public void onCancelDoubleGame() {
        hide();
    }

    @Override
    public void onWinDoubleGame(int winSum) {

    }

    @Override
    public void onLoseDoubleGame() {
        // After a loss, both the controller and the field get a 3000 auto-hide time, in the same
        // time units that run receives.
        rectVisibleController.setAutoHideTime(3000);
        setAutoHideTime(3000);
    }

    private void hide() {
        rectVisibleController.hide();
        hideCards();
        resetCards();
    }

    @Override
    public void onWheelsSpinFinish() {

    }

    @Override
    public void onWheelsSpinStart() {
        // A new spin only hides the field; unlike cancel, it does not hide or reset the cards.
        rectVisibleController.hide();
    }
}
