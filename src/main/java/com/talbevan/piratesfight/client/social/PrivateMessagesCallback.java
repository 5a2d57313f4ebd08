/*
 * Handles the reply to opening one private dialog. It is created with the dialog's list entry and
 * the client data. On success it writes the returned messages into the shared messages container,
 * then hands off to PrivateMessagesUpdateTask on the UI thread; on failure it hands off to
 * PrivateMessagesErrorTask. The shared container must be written before the task is posted,
 * because the task reads its message list from there.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainer;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainerResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesUtils;

class PrivateMessagesCallback implements ResponseCallback {

    final RatingFragment owner;
    /**
     * This is the dialog entry that was opened; the update task marks it read.
     */
    final MessageSend.Message message;
    /**
     * The client data is captured at creation, and the update task checks its unread-dialog count.
     */
    final ClientData clientData;

    PrivateMessagesCallback(RatingFragment owner, MessageSend.Message message, ClientData clientData) {
        this.owner = owner;
        this.message = message;
        this.clientData = clientData;
    }

    @Override
    public void onResponse(Object o) {
        handlePrivateMessagesResponse((MessagesContainerResponse) o);
    }

    public void handlePrivateMessagesResponse(MessagesContainerResponse response) {
        MessagesContainer it = response.getMessagesContainer();
        // Only a non-null container replaces the shared message list and received count. The
        // update task is posted either way, even with a null container.
        if (it != null) {
            MessagesUtils.getMessagesContainer().setListMessagesDialogs(it.getListMessagesDialogs());
            MessagesUtils.getMessagesContainer().setReceivedAllCount(it.getReceivedAllCount());
        }
        owner.activity.runOnUiThread(new PrivateMessagesUpdateTask(this, it));
    }

    @Override
    public void onError(ErrorResponse errorresponse) {
        System.out.println((new StringBuilder()).append("##### Enter private messages - SocialActivity.onError ").append(errorresponse.getMessage()).toString());
        owner.activity.runOnUiThread(new PrivateMessagesErrorTask(this, errorresponse));
    }
}
