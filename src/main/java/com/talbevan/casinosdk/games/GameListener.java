/*
 * Callback with a money change and the resulting current amount.
 */
package com.talbevan.casinosdk.games;

public interface GameListener {
    void onChangeMoney(int change, int current);
}
