/*
 * On click, shows progress, asks BankTab to load prices, and hides the price list until something
 * else shows it again.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class ClearClickListener implements View.OnClickListener {

    final BankTab panel;

    ClearClickListener(BankTab panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.activity.setProgressVisible(true);
        panel.loadPrices();
        panel.priceList.setVisibility(View.GONE);
    }

}
