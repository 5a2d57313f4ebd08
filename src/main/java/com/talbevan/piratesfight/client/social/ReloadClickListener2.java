package com.talbevan.piratesfight.client.social;

import android.view.View;

/**
 * This listener updates the item list.
 */
class ReloadClickListener2 implements View.OnClickListener {

	/** This field is used to get to the list. */
	final BankTab screen;

	ReloadClickListener2(final BankTab screen) {
		this.screen = screen;
	}

	/** {@inheritDoc} */
	@Override
	public void onClick(final View v) {
		// The old price list is hidden and progress shown before the reload starts.
		screen.priceList.setVisibility(View.GONE);
		screen.activity.setProgressVisible(true);
		screen.loadUsdItems();
	}
}
