/*
 * Handles the reply to sending a private message. A successful reply is reduced to its message
 * status and handed to MessageSendUpdateTask on the owner's UI thread. A failure goes to
 * ShowErrorRunnable on that same thread.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageStatus;

class MessageSendCallback2 implements ResponseCallback {

    final RatingFragment owner;

    MessageSendCallback2(RatingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object o) {
        handleMessageSendResponse((MessageSendResponse) o);
    }

    public void handleMessageSendResponse(MessageSendResponse response) {
        MessageStatus status = response.getMessageStatus();
        owner.activity.runOnUiThread(new MessageSendUpdateTask(this, status));
    }

    @Override
    public void onError(ErrorResponse errorresponse) {
        owner.activity.runOnUiThread(new ShowErrorRunnable(this, errorresponse));
    }
}
