/*
 * Confirms a premium purchase: it shows the progress indicator, asks the shop to buy the chosen
 * item, then closes the dialog.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class ConfirmYesClickListener implements View.OnClickListener {

	private final PremiumBuyClickListener parent;
	private final Dialog confirmDialog;

	ConfirmYesClickListener(PremiumBuyClickListener parent, Dialog confirmDialog) {
		this.parent = parent;
		this.confirmDialog = confirmDialog;
	}

	@Override
	public void onClick(View v) {
		// Progress is shown before the purchase request is sent, so the user sees activity while
		// it is pending.
		parent.parent.parent.shop.activity.setProgressVisible(true);
		parent.parent.parent.shop.buyPremium(parent.item);
		// The dialog is dismissed after the purchase call, and any exception from that is ignored.
		try {
			if (confirmDialog.isShowing()) {
				confirmDialog.dismiss();
			}
		} catch (Exception ignored) {
		}
	}
}
