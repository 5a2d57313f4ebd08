/*
 * Receives the Google Checkout item list from the server and posts its handling to the activity's
 * UI thread, as a row-building update on success or an error update on failure.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.bank.BankItemResponse;

class GoogleCheckoutItemsCallback implements ResponseCallback
{
	final BankTab fragment;

	GoogleCheckoutItemsCallback(BankTab fragment)
	{
		this.fragment = fragment;
	}

	public void onResponse(Object response)
	{
		// The cast expects a bank item response; another type throws ClassCastException.
		handleGoogleCheckoutItems((BankItemResponse)response);
	}

	public void handleGoogleCheckoutItems(BankItemResponse response)
	{
		this.fragment.activity.runOnUiThread(new GoogleCheckoutItemsUiUpdate(this, response.getBankItemList()));
	}

	@Override
	public void onError(ErrorResponse response)
	{
		this.fragment.activity.runOnUiThread(new GoogleCheckoutErrorUiUpdate(this, response));
	}
}
