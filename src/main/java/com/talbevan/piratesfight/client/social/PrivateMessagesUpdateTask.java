/*
 * Fills the dialog message view on the UI thread after a dialog is opened. It first clears the
 * unread state of the opened entry. It then converts every message in the shared container's
 * dialog list into a view entry, appends them when the reply had a container, and installs the
 * item click listener.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainer;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class PrivateMessagesUpdateTask implements Runnable {

    final PrivateMessagesCallback callback;
    final MessagesContainer container;

    PrivateMessagesUpdateTask(PrivateMessagesCallback callback, MessagesContainer container) {
        this.callback = callback;
        this.container = container;
    }

    @Override
    public void run() {
        // For an unread entry, the message icon animation stops only if the client data shows no
        // unread dialogs left. The icon animations are refreshed and the entry is marked read, so
        // a later run skips this block.
        if (!callback.message.isRead()) {
            if (callback.clientData.getRequestCountUnreadDialog() == 0)
                callback.owner.messageIcon.setAnimation(null);
            callback.owner.activity.updateIconAnimations();
            callback.message.setRead(true);
        }
        // The messages are read from the shared container set by PrivateMessagesCallback. The
        // container field only decides whether to append and supplies the received total.
        List list = MessagesUtils.getMessagesContainer().getListMessagesDialogs();
        List messages = new ArrayList(list.size());
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            MessageSend send = (MessageSend)iterator.next();
            MessageSend.Message message = new MessageSend.Message();
            // Messages sent by the current user get the me flag and the localized "you" label,
            // while other messages show the sender's login.
            if (send.getSenderId() == callback.owner.userId) {
                message.setMe(true);
                message.setLogin(callback.owner.resources.getString(R.string.you));
            } else {
                message.setLogin(send.getSenderLogin());
            }
            message.setMessageDate(send.getDate());
            message.setMessageContent(send.getText());
            message.setReceiverLogin(send.getReceiverLogin());
            message.setSenderLogin(send.getSenderLogin());
            message.setMessageId(send.getMessageId());
            message.setReceiverId(send.getReceiverId());
            message.setSenderId(send.getSenderId());
            messages.add(message);
        }

        if (container != null)
            callback.owner.dialogMessagesView.appendItems(container.getReceivedAllCount(), messages);
        callback.owner.dialogMessagesView.setItemClickListener(new MessageItemClickListener(this));
    }
}
