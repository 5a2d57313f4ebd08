/*
 * Handles the result of the inventory query started after billing setup. On failure it logs and
 * stops; on success it walks every owned SKU, fetches each SKU's purchase, and submits each
 * non-null purchase to the tab's Google Checkout handling in turn.
 */
package com.talbevan.piratesfight.client.social;

import com.android.vending.billing.IabHelper;
import com.android.vending.billing.IabResult;
import com.android.vending.billing.Inventory;
import com.android.vending.billing.Purchase;
import com.talbevan.piratesfight.client.logger.Logger;

import java.util.Iterator;

class InventoryQueryListener implements IabHelper.QueryInventoryFinishedListener {
	final BankTab fragment;

	InventoryQueryListener(BankTab paramBankTab)
	{
		this.fragment = paramBankTab;
	}

	public void onQueryInventoryFinished(IabResult paramIabResult, Inventory paramInventory)
	{
		Logger.trace("Query inventory finished.");
		if (paramIabResult.isFailure())
		{
			Logger.error("PURCHASE Failed to query inventory", "message:" + paramIabResult.getMessage() + " response:" + paramIabResult.getResponse());
			return;
		}
		Logger.trace("PURCHASE Query inventory was successful. message:" + paramIabResult.getMessage() + " response:" + paramIabResult.getResponse());
		// hand every owned purchase over to the checkout flow
		Iterator localIterator = paramInventory.getAllOwnedSkus().iterator();
		while (localIterator.hasNext())
		{
			Purchase localPurchase = paramInventory.getPurchase((String)localIterator.next());
			// SKUs with no purchase record are skipped.
			if (localPurchase != null)
			{
				// Each submission is wrapped on its own, so an exception from one purchase is
				// logged and the loop moves on to the next SKU.
				try
				{
					Logger.error("PURCHASE googleCheckoutWork", "purchase: " + localPurchase);
					fragment.submitGoogleCheckout(localPurchase);
				}
				catch (Exception localException)
				{
					Logger.error("PURCHASE Error in QueryInventoryFinishedListener", localException);
				}
			}
		}
		Logger.trace("Initial inventory query finished; enabling main UI.");
	}
}
