/*
 * Hides the BankTab price list, shows the progress indicator and then calls loadUsdItems to fetch
 * the items again.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class HideAndReloadClickListener implements View.OnClickListener {
    final BankTab screen;

    HideAndReloadClickListener(BankTab screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.priceList.setVisibility(View.GONE);
        screen.activity.setProgressVisible(true);
        screen.loadUsdItems();
    }
}
