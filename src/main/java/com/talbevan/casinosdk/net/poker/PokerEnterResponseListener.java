/*
 * Poker-enter listener with four outcomes: entered with PokerEnterData, machine busy, machine read
 * error, or a general error.
 */
package com.talbevan.casinosdk.net.poker;

import com.talbevan.casinosdk.net.ResponseListener;

public interface PokerEnterResponseListener extends ResponseListener {
    void onMachineReadError();
    void onEnterPoker(PokerEnterData pokerEnterData);
    void onMachineBusy();
    void onError();
}
