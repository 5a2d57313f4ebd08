/*
 * Switches the bank tab to the Qiwi view: sets the header background and title, shows progress,
 * starts loading ruble price items and hides the content view.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;

class QiwiButtonClickListener implements View.OnClickListener
{
    final BankTab outer;

    QiwiButtonClickListener(BankTab bankTab)
    {
        outer = bankTab;
    }

    public void onClick(View v)
    {
        outer.headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        outer.title.setText(outer.resources.getString(R.string.qiwi));
        outer.activity.setProgressVisible(true);
        outer.loadRurItems();
        outer.contentView.setVisibility(View.GONE);
    }
}
