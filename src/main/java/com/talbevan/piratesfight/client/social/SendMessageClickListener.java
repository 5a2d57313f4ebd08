/*
 * Sends the text typed in the profile message box as a user message from the current player to the
 * viewed player. The request is queued on the fragment's server connection with a
 * MessageSendCallback, which reports the result on the UI thread. The box is cleared in both
 * branches.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.RequestTask;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendRequest;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageType;

class SendMessageClickListener implements View.OnClickListener {
    final ProfileUiUpdate parent;

    SendMessageClickListener(ProfileUiUpdate parent) {
        this.parent=parent;
    }

    @Override
    public void onClick(View view) {
        String message=parent.holder.fragment.profileMessageEdit.getText().toString().trim();
        // Text that is empty after trimming sends nothing and only puts focus back in the box.
        if (message.length()==0) {
            parent.holder.fragment.profileMessageEdit.requestFocus();
        } else {
            // The send button stays disabled until MessageStatusRunnable or MessageErrorRunnable
            // re-enables it, which blocks a second send while one is pending.
            parent.holder.fragment.profileMessageSend.setEnabled(false);
            MessageSend mess=new MessageSend();
            mess.setText(message);
            mess.setSenderId(parent.holder.fragment.userId);
            mess.setReceiverId(parent.response.getId());
            mess.setMessageType(MessageType.USER);
            MessageSendRequest request=new MessageSendRequest();
            request.setMessage(mess);
            parent.holder.fragment.serverConnection.enqueue(new RequestTask(ServerConnection.messageSendUrl, request, MessageSendResponse.class, new MessageSendCallback(this)));
        }
        parent.holder.fragment.profileMessageEdit.setText(null);
    }
}
