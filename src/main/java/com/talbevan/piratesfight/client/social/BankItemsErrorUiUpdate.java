/*
 * Runs on the UI thread after a bank item request fails: it shows the error message as a
 * notification, hides the progress indicator, then passes the error to the shared client error
 * action.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class BankItemsErrorUiUpdate implements Runnable{
final ErrorResponse error;
final BankItemsCallback parent;

BankItemsErrorUiUpdate(BankItemsCallback parent, ErrorResponse error)
{
	this.parent = parent;
	this.error = error;
}

public void run()
{
	this.parent.fragment.app.showNotification(this.parent.fragment.activity, this.error.getMessage());
	this.parent.fragment.activity.setProgressVisible(false);
	ClientUtils.onErrorAction(this.error, this.parent.fragment.activity);
}
}
