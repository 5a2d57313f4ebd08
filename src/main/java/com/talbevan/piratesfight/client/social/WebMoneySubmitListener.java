/*
 * Handles submission of the WebMoney wallet dialog. It reads the trimmed wallet number and stores
 * it in preferences under a key chosen by currency. If the number is non-empty, it enqueues a
 * purchase request for the item in that currency; an empty number only sets an error message in
 * the dialog's status view. The server reply goes to a callback holding this listener, which is
 * how the result handlers reach the dialog, the status view and the tab.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.RequestTask;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.bean.bank.BankWebMoneyCurrencyType;
import com.talbevan.piratesfight.client.bean.bank.BankWebMoneyRequest;
import com.talbevan.piratesfight.client.bean.bank.BankWebMoneyRequestType;
import com.talbevan.piratesfight.client.bean.bank.BankWebMoneyResponse;
import com.talbevan.piratesfight.client.net.PrefsStore;

class WebMoneySubmitListener implements View.OnClickListener
{
	final BankWebMoneyCurrencyType currency;
	final Dialog dialog;
	final BankTab fragment;
	final long itemId;
	final TextView statusView;
	final EditText walletNumberField;

	WebMoneySubmitListener(BankTab fragment, EditText walletNumberField, BankWebMoneyCurrencyType currency, TextView statusView, long itemId, Dialog dialog)
	{
		this.fragment = fragment;
		this.walletNumberField = walletNumberField;
		this.currency = currency;
		this.statusView = statusView;
		this.itemId = itemId;
		this.dialog = dialog;
	}

	public void onClick(View view)
	{
		String walletNumber = this.walletNumberField.getText().toString().trim();
		// remember the entered wallet number per currency
		switch (this.currency)
		{
		case USD:
			PrefsStore.putValue("webMoneyZWalletNumber", walletNumber);
			break;
		case UAH:
			PrefsStore.putValue("webMoneyUWalletNumber", walletNumber);
			break;
		case RUR:
			PrefsStore.putValue("webMoneyRWalletNumber", walletNumber);
			break;
		default:
			break;
		}
		if (walletNumber.length() == 0)
			this.statusView.setText(this.fragment.resources.getString(R.string.purse_number_error));
		else
		{
			BankWebMoneyRequest request = new BankWebMoneyRequest();
			request.setItemID(this.itemId);
			// The field is read and trimmed again, which gives the same value as walletNumber.
			request.setWebMoneyNumber(this.walletNumberField.getText().toString().trim());
			request.setBankWebMoneyRequestType(BankWebMoneyRequestType.PURCHASE);
			request.setBankWebMoneyCurrencyType(this.currency);
			// The request is queued without showing a progress indicator.
			this.fragment.serverConnection.enqueue(new RequestTask(ServerConnection.bankWebmoneyUrl, request, BankWebMoneyResponse.class, new WebMoneyResponseCallback(this)));
		}
	}
}
