/*
 * Handles the end of in-app billing setup. On failure it logs the result and clears the activity's
 * billing helper; on success it starts an asynchronous inventory query whose result goes to the
 * tab's inventory listener.
 */
package com.talbevan.piratesfight.client.social;

import com.android.vending.billing.IabHelper;
import com.android.vending.billing.IabResult;
import com.talbevan.piratesfight.client.logger.Logger;

class BillingSetupListener implements IabHelper.OnIabSetupFinishedListener
{
	final BankTab fragment;

	BillingSetupListener(BankTab fragment)
	{
		this.fragment = fragment;
	}

	public void onIabSetupFinished(IabResult result)
	{
		Logger.trace("Setup finished.");
		if (!result.isSuccess())
		{
			Logger.error("Problem setting up in-app", "billing: " + result.getMessage() + " | " + result.getResponse() + " | " + result);
			// The helper field is set to null, and the method returns before any inventory query
			// is made.
			this.fragment.activity.billingHelper = null;
			return;
		}
		Logger.trace("Setup successful. Querying inventory.");
		this.fragment.activity.billingHelper.queryInventoryAsync(this.fragment.inventoryListener);
	}
}
