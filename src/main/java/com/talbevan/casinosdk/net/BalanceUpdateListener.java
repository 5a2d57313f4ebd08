/*
 * Network listener that also receives an updated money amount.
 */
package com.talbevan.casinosdk.net;

public interface BalanceUpdateListener extends ResponseListener {
    void onUpdateMoney(int money);
}
