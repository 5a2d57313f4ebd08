/*
 * Google Play billing completion handler for the bank tab. It logs the result and purchase and
 * stops when there is no purchase. Otherwise it either submits the purchase through
 * BankTab.submitGoogleCheckout and shows a success notification, or shows the purchase error with
 * the result appended.
 */
package com.talbevan.piratesfight.client.social;

import com.android.vending.billing.IabHelper;
import com.android.vending.billing.IabResult;
import com.android.vending.billing.Purchase;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.logger.Logger;

class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {
	final BankTab owner;
	PurchaseFinishedListener(BankTab owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Logger.error("PURCHASE finished", "result:" + result + " purchase: " + purchase);
			// A null purchase ends the method here, before the result is checked, so no
			// notification of either kind is shown.
			if (purchase == null) {
				return;
			}
			Logger.trace(purchase.getDeveloperPayload() + " | " + 
			purchase.getItemType() + " | " + 
			purchase.getOrderId() + " | " + 
			purchase.getPackageName() + " | " + 
			purchase.getSignature()  + " | " + 
			purchase.getSku() + " | " + 
			purchase.getPurchaseState() + " | " + 
			purchase.getPurchaseTime() + " | ");
			if (result.isSuccess()) {
				// The purchase is submitted before the success notice is shown.
				owner.submitGoogleCheckout(purchase);
				Logger.error("PURCHASE successful", "purchase.sku:" + purchase.getSku() + " purchase:" + purchase);
				owner.app.showNotification(owner.activity, owner.resources.getString(R.string.bank_purchase));
			} else {
				owner.app.showNotification(owner.activity, owner.resources.getString(R.string.error_purchasing) + result);
				Logger.error("PURCHASE OnIabPurchaseFinishedListener", "Error purchasing: " + result);
			}
	}

}
