/*
 * Runs on the UI thread when a MessageSendCallback2 reports an error. It shows the message as a
 * notification, applies ClientUtils' error action and hides the progress indicator.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ShowErrorRunnable implements Runnable{
	final MessageSendCallback2 owner;
	final ErrorResponse response;

	ShowErrorRunnable(MessageSendCallback2 owner, ErrorResponse response){
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void run(){
		owner.owner.app.showNotification(owner.owner.activity, response.getMessage());
		ClientUtils.onErrorAction(response, owner.owner.activity);
		owner.owner.activity.setProgressVisible(false);
	}
}
