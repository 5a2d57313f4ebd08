/*
 * Click handler that opens the premium-account flow. It shows the progress indicator, puts the
 * premium description text in place and then asks MainTabView to request premium prices.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.R;

class PremiumClickListener implements View.OnClickListener {
    final MainTabView mainTabView;

    PremiumClickListener(MainTabView mainTabView) {
        this.mainTabView = mainTabView;
    }

    public void onClick(View v) {
        mainTabView.activity.setProgressVisible(true);
        mainTabView.premiumDescView.setText(mainTabView.resources.getString(R.string.premiumAccountDesc));
        mainTabView.requestPremiumPrices();
    }
}
