/*
 * Click handler for a BankTab. It hides the tab's price list, shows the activity's progress
 * overlay, and reloads the USD items.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class PanelCloseListener implements View.OnClickListener {
    private final BankTab panel;

    PanelCloseListener(BankTab panel){
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.priceList.setVisibility(View.GONE);
        panel.activity.setProgressVisible(true);
        panel.loadUsdItems();
    }
}
