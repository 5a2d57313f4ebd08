/*
 * Handles clicks on the private-dialog message list and is installed by PrivateMessagesUpdateTask.
 * It looks up the clicked entry through the parent task's owner and checks whether the current
 * user sent that message.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;
import android.widget.AdapterView;

import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

    final PrivateMessagesUpdateTask parent;

    MessageItemClickListener(PrivateMessagesUpdateTask parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id) {
        // The position indexes dialogMessagesView, whose items are the MessageSend.Message entries
        // that PrivateMessagesUpdateTask appends.
        MessageSend.Message message = (MessageSend.Message)parent.callback.owner.dialogMessagesView.getItem(position);
        if (!message.isMe()) {
        }
    }

}
