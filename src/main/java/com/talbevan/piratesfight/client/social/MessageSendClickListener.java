/*
 * Sends a private message typed on the profile screen. A blank text only refocuses the input.
 * Otherwise it builds a USER MessageSendRequest from the screen's user to the shown profile and
 * queues it on the server connection. MessageSendResponseListener handles the reply.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.RequestTask;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendRequest;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageType;

class MessageSendClickListener implements View.OnClickListener {
	final ProfileShowTask holder;

	MessageSendClickListener(ProfileShowTask holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		String text = holder.callback.screen.messageEditText.getText().toString().trim();
		if (text.length() == 0) {
			holder.callback.screen.messageEditText.requestFocus();
		} else {
			// The button stays disabled until MessageStatusUiRunnable or MessageSendErrorRunnable
			// enables it again, so it cannot start a second send while one is pending.
			holder.callback.screen.messageSendButton.setEnabled(false);
			MessageSend send = new MessageSend();
			send.setText(text);
			send.setSenderId(holder.callback.screen.userId);
			send.setReceiverId(holder.response.getId());
			send.setMessageType(MessageType.USER);

			MessageSendRequest messageSendRequest = new MessageSendRequest();
			messageSendRequest.setMessage(send);
			RequestTask requestTask = new RequestTask(ServerConnection.messageSendUrl, messageSendRequest,
					MessageSendResponse.class, new MessageSendResponseListener(this));

			holder.callback.screen.serverConnection.enqueue(requestTask);
		}
		// Runs on both branches, so the input is cleared after a send is queued and also after a
		// blank attempt.
		holder.callback.screen.messageEditText.setText(null);
	}
}
