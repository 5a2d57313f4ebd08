/*
 * Click handler on the bank screen that shows the progress indicator, calls loadPrices and hides
 * the current price list.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

	final BankTab screen;

	ReloadClickListener(BankTab screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		screen.activity.setProgressVisible(true);
		screen.loadPrices();
		screen.priceList.setVisibility(View.GONE);
	}

}
