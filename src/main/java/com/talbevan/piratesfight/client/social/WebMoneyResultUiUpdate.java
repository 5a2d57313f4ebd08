/*
 * Shows the outcome of a WebMoney purchase on the UI thread. On success it closes the dialog,
 * shows a success notification and calls the tab's onBack. Each failure type writes its own
 * message into the dialog's status view and leaves the dialog open.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.bank.BankWebMoneyResponse;

class WebMoneyResultUiUpdate implements Runnable
{
	final WebMoneyResponseCallback parent;
	final BankWebMoneyResponse response;

	WebMoneyResultUiUpdate(WebMoneyResponseCallback paramWebMoneyResponseCallback, BankWebMoneyResponse paramBankWebMoneyResponse)
	{
		this.parent = paramWebMoneyResponseCallback;
		this.response = paramBankWebMoneyResponse;
	}

	public void run()
	{
		switch (this.response.getBankWebMoneyResponseType())
		{
		// Response types not listed here change nothing on screen.
		default:
			return;
		case SUCCESS:
			// The notification and onBack still run even if the dismiss throws.
			try
			{
				if (this.parent.parent.dialog.isShowing())
					this.parent.parent.dialog.dismiss();
			}
			catch (Exception localException)
			{
				// a failed dismiss is ignored
			}
			this.parent.parent.fragment.app.showNotification(this.parent.parent.fragment.activity, this.parent.parent.fragment.resources.getString(R.string.payment_msg_successfully));
			this.parent.parent.fragment.onBack();
			return;
		case NUMBER_NOT_EXIST:
			this.parent.parent.statusView.setText(this.parent.parent.fragment.resources.getString(R.string.purse_number_error));
			return;
		case PURSE_ERROR:
			this.parent.parent.statusView.setText(this.parent.parent.fragment.resources.getString(R.string.payment_msg_purse_error));
			return;
		case CURRENCY_ERROR:
			this.parent.parent.statusView.setText(this.parent.parent.fragment.resources.getString(R.string.payment_msg_currency_error));
			return;
		case SUM_ERROR:
			this.parent.parent.statusView.setText(this.parent.parent.fragment.resources.getString(R.string.sum_error));
			return;
		// ERROR has no return, so it falls out of the switch to the generic request error message
		// below.
		case ERROR:
		}
		this.parent.parent.statusView.setText(this.parent.parent.fragment.resources.getString(R.string.payment_msg_request_error));
	}
}
