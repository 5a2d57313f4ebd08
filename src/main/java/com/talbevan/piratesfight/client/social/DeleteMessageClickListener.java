/*
 * Handles the delete action in a message dialog: it closes the dialog, then asks the server to
 * delete the dialog that holds the given message, identified by that message's id. The request is
 * queued on the fragment's serverConnection for messagesContainerUrl, and DeleteDialogCallback
 * refreshes the dialogs list when the reply arrives.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.RequestTask;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainerRequest;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainerResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesRequestType;
import com.talbevan.piratesfight.client.logger.Logger;

class DeleteMessageClickListener implements View.OnClickListener {
    final RatingFragment owner;
    final Dialog dialog;
    final MessageSend.Message message;

    DeleteMessageClickListener(RatingFragment owner, Dialog dialog, MessageSend.Message message) {
        this.owner = owner;
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed before the request is queued, so a dismiss failure, which is only
        // logged, does not stop the delete.
        try {
            if (dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }

        MessagesContainerRequest request = new MessagesContainerRequest();
        request.setMessagesRequestType(MessagesRequestType.DELETE_DIALOG);
        request.setMessageId(message.getMessageId());
        owner.serverConnection.enqueue(new RequestTask(ServerConnection.messagesContainerUrl, request,
                MessagesContainerResponse.class, new DeleteDialogCallback(this)));
    }
}
