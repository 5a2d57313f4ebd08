/*
 * Reports a failed WebMoney purchase request on the UI thread. It reaches the tab through the
 * callback and its submit listener, then shows the error message, hides progress, and runs the
 * shared client error action.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class WebMoneyFailureUiUpdate implements Runnable
{
	final ErrorResponse error;
	final WebMoneyResponseCallback parent;

	WebMoneyFailureUiUpdate(WebMoneyResponseCallback parent, ErrorResponse error)
	{
		this.parent = parent;
		this.error = error;
	}

	public void run()
	{
		this.parent.parent.fragment.app.showNotification(this.parent.parent.fragment.activity, this.error.getMessage());
		this.parent.parent.fragment.activity.setProgressVisible(false);
		ClientUtils.onErrorAction(this.error, this.parent.parent.fragment.activity);
	}
}
