/*
 * Runs on the UI thread after a failed request handled by the WebMoney response handler: it shows
 * the error message, hides the progress indicator, then applies the shared client error action to
 * the handler's tab activity.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class WebMoneyErrorUiUpdate implements Runnable
{
	final ErrorResponse error;
	final WebMoneyResponseHandler parent;

	WebMoneyErrorUiUpdate(WebMoneyResponseHandler parent, ErrorResponse error)
	{
		this.parent = parent;
		this.error = error;
	}

	public void run()
	{
		this.parent.tab.app.showNotification(this.parent.tab.activity, this.error.getMessage());
		this.parent.tab.activity.setProgressVisible(false);
		ClientUtils.onErrorAction(this.error, this.parent.tab.activity);
	}
}
