/*
 * Receives the server's reply to a delete-dialog request queued by DeleteMessageClickListener and
 * moves the follow-up onto the UI thread through the owning fragment's activity. A reply runs
 * DeleteDialogRunnable, which is not given the returned container. An error is first printed to
 * standard output, then handled by DeleteDialogErrorRunnable.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainerResponse;

class DeleteDialogCallback implements ResponseCallback {
    final DeleteMessageClickListener parent;

    DeleteDialogCallback(DeleteMessageClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Object response) {
        handleMessagesContainerResponse((MessagesContainerResponse)response);
    }

    public void handleMessagesContainerResponse(MessagesContainerResponse messagesContainer) {
        parent.owner.activity.runOnUiThread(new DeleteDialogRunnable(this));
    }

    @Override
    public void onError(final ErrorResponse error) {
        System.out.println("##### Enter private messages - SocialActivity.onError " + error.getMessage());
        parent.owner.activity.runOnUiThread(new DeleteDialogErrorRunnable(this, error));
    }
}
