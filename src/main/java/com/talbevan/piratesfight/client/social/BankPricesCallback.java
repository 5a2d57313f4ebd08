/*
 * Receives the server's reply to a bank commerce request for a bank tab and moves any result onto
 * the UI thread. onResponse casts the reply to BankCommerceResponse and passes it to
 * handleResponse, which uses the original request's type to decide what to do. Errors go to an
 * ErrorRunnable.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.bank.BankCommerceRequest;
import com.talbevan.piratesfight.client.bean.bank.BankCommerceResponse;

import java.util.List;

class BankPricesCallback implements ResponseCallback {

	final BankTab owner;
	final BankCommerceRequest request;

	BankPricesCallback(BankTab parent, BankCommerceRequest request) {
		this.owner = parent;
		this.request = request;
	}

	@Override
	public void onResponse(Object response) {
		BankCommerceResponse bankCommerceResponse;
		bankCommerceResponse = (BankCommerceResponse) response;
		handleResponse(bankCommerceResponse);
	}

	public void handleResponse(BankCommerceResponse response) {
		// The switch is on the stored request, not the reply. Only GET_PRICES posts its item list
		// to a BankItemsUpdater, and replies to any other request type are dropped.
		switch (request.getBankCommerceRequestType()) {
		case GET_PRICES:
			List bankItems = response.getBankCommerceItemList();
			owner.activity.runOnUiThread(new BankItemsUpdater(this, bankItems));
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(ErrorResponse errorResponse) {
		owner.activity.runOnUiThread(new ErrorRunnable(this, errorResponse));
	}
}
