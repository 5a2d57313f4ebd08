/*
 * On click, shows the progress indicator, starts the bank tab's casino, and hides the price list.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {

    final BankTab panel;

    HideViewClickListener(BankTab bankPanel) {
        this.panel = bankPanel;
    }

    @Override
    public void onClick(View v) {
        panel.activity.setProgressVisible(true);
        panel.startCasino();
        panel.priceList.setVisibility(View.GONE);
    }
}
