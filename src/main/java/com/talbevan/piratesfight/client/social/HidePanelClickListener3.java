/*
 * On click, shows progress, starts the casino on the bank tab and then hides the tab's content
 * view.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class HidePanelClickListener3 implements View.OnClickListener{
    final BankTab tab;

    HidePanelClickListener3(BankTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        tab.activity.setProgressVisible(true);
        tab.startCasino();
        tab.contentView.setVisibility(View.GONE);
    }
}
