/*
 * Shows the double-game footer when a double game is offered and after a win. Hides it when play
 * starts or is cancelled; a loss leaves it as it is.
 */
package com.talbevan.casinosdk.activity.slot.rects.doublegame;

import com.talbevan.casinosdk.activity.games.component.doublegame.DoubleGameListener;
import com.talbevan.casinosdk.activity.poker.components.doublegame.DoubleGameFooter;

public class SlotDoubleGameFooter extends DoubleGameFooter implements DoubleGameListener {

    @Override
    protected void onStartPlayDouble() {

    }

    @Override
    protected void onCancelPlayDouble() {

    }

    @Override
    public void onStartDoubleGame() {
        show();
    }

    @Override
    public void onStartPlayDoubleGame() {
        hide();
    }

    @Override
    public void onCancelDoubleGame() {
        hide();
    }

    @Override
    public void onWinDoubleGame(int winSum) {
        show();
    }

    @Override
    public void onLoseDoubleGame() {

    }
}
