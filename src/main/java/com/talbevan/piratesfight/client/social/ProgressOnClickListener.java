/*
 * On click, shows BankTab's progress indicator, calls startCasino, and then hides the price list
 * with GONE so it takes no layout space.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class ProgressOnClickListener implements View.OnClickListener {

	final BankTab activity;

	ProgressOnClickListener(BankTab activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.activity.setProgressVisible(true);
		activity.startCasino();
		activity.priceList.setVisibility(View.GONE);
	}

}
