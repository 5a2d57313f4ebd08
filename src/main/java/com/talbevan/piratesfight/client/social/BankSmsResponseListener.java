/*
 * Receives the reply to a bank SMS request and hands the work to the UI thread of the BankTab's
 * activity. A successful reply becomes a BankSmsDisplayRunnable that carries the item list and the
 * reply. An error becomes an ErrorNotifier.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.bank.BankSmsResponse;

import java.util.List;

class BankSmsResponseListener implements ResponseCallback {
	final BankTab screen;

	BankSmsResponseListener(BankTab screen){
		this.screen = screen;
	}

	@Override
	public void onResponse(Object response) {
		BankSmsResponse bankSmsResponse = (BankSmsResponse)response;
		handleSmsResponse(bankSmsResponse);
	}

	public void handleSmsResponse(BankSmsResponse bankSmsResponse) {
		// Only SUCCESS is handled, so any other type leaves the screen unchanged.
		switch (bankSmsResponse.getSmsResponseType()) {
		case SUCCESS:
			List bankItems = bankSmsResponse.getBankSmsItems();
			screen.activity.runOnUiThread(
					new BankSmsDisplayRunnable(this, bankItems, bankSmsResponse));
			break;
		}	
	}

	@Override
	public void onError(ErrorResponse error) {
		screen.activity.runOnUiThread(new ErrorNotifier(this, error));
	}
}
