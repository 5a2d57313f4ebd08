package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.bank.BankItemResponse;

import java.util.List;

/**
 * Receives the Google Checkout item list. The result and any error are handed to the UI thread.
 */
class GoogleCheckoutItemsCallback implements ResponseCallback
{
	final BankTab fragment;

	GoogleCheckoutItemsCallback(BankTab paramBankTab)
	{
		this.fragment = paramBankTab;
	}

	public void onResponse(Object paramObject)
	{
		// The cast assumes the request asked for BankItemResponse.
		handleGoogleCheckoutItems((BankItemResponse)paramObject);
	}

	public void handleGoogleCheckoutItems(BankItemResponse paramBankItemResponse)
	{
		List localList = paramBankItemResponse.getBankItemList();
		this.fragment.activity.runOnUiThread(new GoogleCheckoutItemsUiUpdate(this, localList));
	}

	@Override
	public void onError(ErrorResponse response)
	{
		this.fragment.activity.runOnUiThread(new GoogleCheckoutErrorUiUpdate(this, response));
	}
}
