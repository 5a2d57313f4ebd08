/*
 * Sends the typed private message from the profile screen. Empty input only returns focus to the
 * text field. Otherwise the button is disabled and a USER message from the owner's user id to the
 * shown profile is queued on the server connection, and SendMessageCallback handles the reply.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendRequest;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageType;

class SendMessageListener implements View.OnClickListener {

	final ProfileDisplayTask profileTask;

	SendMessageListener(ProfileDisplayTask profileTask) {
		super();
		this.profileTask = profileTask;
	}

	public void onClick(View v) {
		// The text is trimmed, so input made only of spaces counts as empty.
		String s = profileTask.owner.activity.messageEditText.getText().toString().trim();
		if (s.length() == 0)
			profileTask.owner.activity.messageEditText.requestFocus();
		else {
			// The button stays disabled until MessageStatusToast or SendMessageErrorTask enables
			// it again.
			profileTask.owner.activity.messageSendButton.setEnabled(false);
			MessageSend ms = new MessageSend();
			ms.setText(s);
			ms.setSenderId(profileTask.owner.userId);
			ms.setReceiverId(profileTask.profile.getId());
			ms.setMessageType(MessageType.USER);
			MessageSendRequest msr = new MessageSendRequest();
			msr.setMessage(ms);
			// The request is queued on the activity's connection and does not wait for the reply;
			// the callback handles the reply later.
			profileTask.owner.activity.sc.enqueue(new RequestTask(ServerConnection.messageSendUrl,
					msr, MessageSendResponse.class, new SendMessageCallback(this)));
		}
		// The field is cleared on every click, whether or not a request was queued.
		profileTask.owner.activity.messageEditText.setText(null);
	}
}
