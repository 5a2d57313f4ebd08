/*
 * Runs on the UI thread when the Google Checkout item request fails: it notifies the user with the
 * error's message, hides the progress indicator, and then hands the error to the shared client
 * error action.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class GoogleCheckoutErrorUiUpdate implements Runnable{
final ErrorResponse error;
final GoogleCheckoutItemsCallback parent;

GoogleCheckoutErrorUiUpdate(GoogleCheckoutItemsCallback parent, ErrorResponse error)
{
	this.parent = parent;
	this.error = error;
}

@Override
public void run()
{
	this.parent.fragment.app.showNotification(this.parent.fragment.activity, this.error.getMessage());
	this.parent.fragment.activity.setProgressVisible(false);
	ClientUtils.onErrorAction(this.error, this.parent.fragment.activity);
}
}
