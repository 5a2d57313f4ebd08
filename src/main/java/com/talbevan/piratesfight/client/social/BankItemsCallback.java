/*
 * Receives the server's bank item list and moves its handling onto the activity's UI thread: a
 * response becomes a row-building update, and an error becomes an error update.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.bank.BankItemResponse;

class BankItemsCallback implements ResponseCallback{
	final BankTab fragment;

	BankItemsCallback(BankTab fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response)
	{
		// The cast expects a bank item response; an object of any other type throws
		// ClassCastException here.
		handleBankItems((BankItemResponse)response);
	}

	public void handleBankItems(BankItemResponse response)
	{
		this.fragment.activity.runOnUiThread(new BankItemsUiUpdate(this, response.getBankItemList()));
	}

	@Override
	public void onError(ErrorResponse response)
	{
		this.fragment.activity.runOnUiThread(new BankItemsErrorUiUpdate(this, response));
	}
}
