/*
 * Click handler that shows the activity's progress indicator, calls BankTab.startCasino and then
 * hides the bank's price list.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class HidePanelClickListener2 implements View.OnClickListener {
    final BankTab bankTab;

    HidePanelClickListener2(BankTab bankTab) {
        this.bankTab = bankTab;
    }

    public void onClick(View v) {
        bankTab.activity.setProgressVisible(true);
        bankTab.startCasino();
        bankTab.priceList.setVisibility(View.GONE);
    }
}
