/*
 * Handles the submit button of the Qiwi phone dialog. It reads and validates the phone number,
 * then either enqueues a Qiwi payment request for the chosen item or posts a digits error to the
 * UI thread. The reply goes to a response callback that holds this listener, which gives the
 * callback access to the tab.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.RequestTask;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.bean.bank.BankItem;
import com.talbevan.piratesfight.client.bean.bank.QiwiRequest;
import com.talbevan.piratesfight.client.bean.bank.QiwiResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class QiwiSubmitListener implements View.OnClickListener
{
	final BankTab fragment;
	final BankItem item;
	final Dialog dialog;

	QiwiSubmitListener(BankTab fragment, Dialog dialog, BankItem item)
	{
		this.fragment = fragment;
		this.dialog = dialog;
		this.item = item;
	}

	public void onClick(View view)
	{
		// Only plain spaces are removed before the check; tabs and other whitespace stay in the
		// string.
		String phone = ((EditText) dialog.findViewById(R.id.messageFormEditText)).getText().toString().replaceAll(" ", "");
		// An empty entry does nothing at all: no request is sent and no error is shown.
		if (phone.length() == 0)
			return;
		if (ClientUtils.checkPhone(phone))
		{
			QiwiRequest request = new QiwiRequest();
			request.setItemID(this.item.getId());
			request.setPhone(phone);
			// Progress is shown before the request is queued.
			this.fragment.activity.setProgressVisible(true);
			this.fragment.serverConnection.enqueue(new RequestTask(ServerConnection.qiwiUrl, request, QiwiResponse.class, new QiwiResponseCallback(this)));
		}
		else
		{
			this.fragment.activity.runOnUiThread(new DigitsErrorRunnable(this));
		}
	}
}
