/*
 * Click handler that hides the price list, shows the progress indicator and asks the bank tab to
 * load SMS price items.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class HidePanelClickListener implements View.OnClickListener
{
    final BankTab outer;

    HidePanelClickListener(BankTab bankTab)
    {
        outer = bankTab;
    }

    public void onClick(View v)
    {
        outer.priceList.setVisibility(View.GONE);
        outer.activity.setProgressVisible(true);
        outer.loadSmsItems();
    }
}
