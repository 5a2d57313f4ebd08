/*
 * Send button handler for the private-message dialog. It trims the typed text and shows an
 * empty-text error instead of sending when nothing is left. Otherwise it builds a USER message
 * from the current user to the receiver and queues it on the server connection. The reply goes to
 * a SendMessageResponseListener that holds this listener, which is how the status and error
 * runnables reach the dialog and the screen.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.RequestTask;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendRequest;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageType;

class SendMessageClickListener2 implements View.OnClickListener {
	final RatingFragment screen;
	final EditText messageField;
	final TextView errorView;
	final View sendButton;
	final long receiverId;
	final Dialog dialog;

	SendMessageClickListener2(RatingFragment screen, EditText messageField,
			TextView errorView, View sendButton, long receiverId,
			Dialog dialog){
		this.screen = screen;
		this.messageField = messageField;
		this.errorView = errorView;
		this.sendButton = sendButton;
		this.receiverId = receiverId;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String message = messageField.getText().toString().trim();
		// For example, a message of only spaces trims to an empty string and is rejected here
		// without any request.
		if (message.length() == 0) {
			errorView.setText(screen.resources.getString(R.string.textEmptyError));
		} else {
			// The button is disabled before the request is queued, so a second tap can't send the
			// message again while it is pending.
			sendButton.setEnabled(false);
			MessageSend messageSend = new MessageSend();
			messageSend.setText(message);
			messageSend.setSenderId(screen.userId);
			messageSend.setReceiverId(receiverId);
			messageSend.setMessageType(MessageType.USER);
			MessageSendRequest request = new MessageSendRequest();
			request.setMessage(messageSend);
			RequestTask requestTask = new RequestTask(
					ServerConnection.messageSendUrl, request,
					MessageSendResponse.class,
					new SendMessageResponseListener(this));
			screen.serverConnection.enqueue(requestTask);
		}
	}
}
