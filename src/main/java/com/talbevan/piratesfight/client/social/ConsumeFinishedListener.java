/*
 * Logs the outcome of consuming an in-app purchase, writing success and failure alike through the
 * error log under different tags; it changes no state.
 */
package com.talbevan.piratesfight.client.social;

import com.android.vending.billing.IabHelper;
import com.android.vending.billing.IabResult;
import com.android.vending.billing.Purchase;
import com.talbevan.piratesfight.client.logger.Logger;

class ConsumeFinishedListener implements IabHelper.OnConsumeFinishedListener{
	final BankTab fragment;

	ConsumeFinishedListener(BankTab paramBankTab)
	{
		this.fragment = paramBankTab;
	}

	@Override
	public void onConsumeFinished(Purchase paramPurchase, IabResult paramIabResult)
	{
		Logger.trace("Consumption finished. Purchase: " + paramPurchase + ", result: " + paramIabResult);
		// Both branches log at error level, so only the tag and message tell success from failure.
		if (paramIabResult.isSuccess())
			Logger.error("PURCHASE Consumption successful", "result:" + paramIabResult);
		else
			Logger.error("PURCHASE OnConsumeFinishedListener", "Error while consuming purchase:" + paramPurchase + " result:" + paramIabResult);
		Logger.trace("End consumption flow.");
	}
}
