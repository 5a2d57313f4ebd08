/*
 * Runs on the UI thread when sending a private message fails. It shows the error message, applies
 * ClientUtils' shared error action and hides the progress indicator, and it leaves the dialog
 * open.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class SendMessageErrorRunnable2 implements Runnable{
	final SendMessageResponseListener owner;
	final ErrorResponse response;

	SendMessageErrorRunnable2(
			SendMessageResponseListener owner, ErrorResponse response){
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void run(){
		owner.owner.screen.app.showNotification(owner.owner.screen.activity, response.getMessage());
		ClientUtils.onErrorAction(
				response, owner.owner.screen.activity);
		owner.owner.screen.activity.setProgressVisible(false);
	}
}
