/*
 * Receives the server reply for a private message sent from a profile. Both paths move to the UI
 * thread through the fragment's activity. Success carries the message status into
 * MessageStatusRunnable and failure carries the error into MessageErrorRunnable; either one
 * re-enables the send button.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageStatus;

class MessageSendCallback implements ResponseCallback {
    final SendMessageClickListener parent;

    MessageSendCallback(SendMessageClickListener parent) {
        this.parent=parent;
    }

    @Override
    public void onResponse(Object object) {
        MessageSendResponse response=(MessageSendResponse)object;
        handleResponse(response);
    }

    public void handleResponse(MessageSendResponse response){
        MessageStatus status=response.getMessageStatus();
        parent.parent.holder.fragment.activity.runOnUiThread(new MessageStatusRunnable(this, status));
    }

    @Override
    public void onError(ErrorResponse errorResponse){
        parent.parent.holder.fragment.activity.runOnUiThread(new MessageErrorRunnable(this, errorResponse));
    }
}
