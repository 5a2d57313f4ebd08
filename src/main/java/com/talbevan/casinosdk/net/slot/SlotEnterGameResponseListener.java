/*
 * Slot-enter listener that reports either a busy machine or a start with the wheels, money, stake
 * and line count.
 */
package com.talbevan.casinosdk.net.slot;

import com.talbevan.casinosdk.games.slot.Wheel;
import com.talbevan.casinosdk.net.ResponseListener;

public interface SlotEnterGameResponseListener extends ResponseListener {
    void machineBusy();
    void startGame(Wheel[] wheels, int money, int maxStake, int linesCount);
}
