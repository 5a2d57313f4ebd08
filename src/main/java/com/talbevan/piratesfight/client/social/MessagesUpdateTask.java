/*
 * Applies a page of message dialogs on the UI thread. It merges the page into the shared messages
 * container and resets the unread-dialog counter once every dialog is held. It then builds a short
 * list entry for each dialog in the page and appends them to the owner's dialogs view.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainer;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainerResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MessagesUpdateTask implements Runnable {

    final MessagesCallback callback;
    final MessagesContainerResponse response;

    MessagesUpdateTask(MessagesCallback callback, MessagesContainerResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        ClientData clientData = callback.owner.app.getClientData();
        // A response without a container returns before any shared state or view is touched.
        if (response.getMessagesContainer() == null)
            return;
        // The first page becomes the shared container, and later pages are appended to its dialog
        // list, so the shared list grows page by page.
        if (MessagesUtils.getMessagesContainer() != null)
            MessagesUtils.getMessagesContainer().getListDialogs().addAll(response.getMessagesContainer().getListDialogs());
        else
            MessagesUtils.setMessagesContainer(response.getMessagesContainer());
        // all dialogs are loaded, so no unread ones remain to be requested
        if (clientData.getRequestCountUnreadDialog() > 0 && response.getMessagesContainer().getAllCount() == MessagesUtils.getMessagesContainer().getListDialogs().size()) {
            // For example, with an allCount of 12 and 12 dialogs now held, the counter drops to 0.
            // The client data is saved back and the activity refreshes its icon animations.
            clientData.setRequestCountUnreadDialog(0);
            callback.owner.app.setClientData(clientData);
            callback.owner.activity.updateIconAnimations();
        }
        List messages = new ArrayList(response.getMessagesContainer().getListDialogs().size());
        MessagesContainer messagesContainer = response.getMessagesContainer();
        if (messagesContainer != null) {
            for (Iterator iterator = messagesContainer.getListDialogs().iterator(); iterator.hasNext();) {
                MessageSend send = (MessageSend)iterator.next();
                MessageSend.Message message = new MessageSend.Message();
                message.setMessageId(send.getMessageId());
                message.setMessageDate(send.getDate());
                // When the current user is the receiver, the entry shows the sender's login and
                // the dialog's real read flag. For dialogs the user sent, it shows the receiver's
                // login and is always marked read.
                if (send.getReceiverId() == callback.owner.userId) {
                    message.setLogin(send.getSenderLogin());
                    message.setRead(send.isRead());
                } else {
                    message.setLogin(send.getReceiverLogin());
                    message.setRead(true);
                }
                message.setReceiverId(send.getReceiverId());
                message.setSenderId(send.getSenderId());
                String text = send.getText();
                // A text over 20 characters is cut to its first 20 plus "...", so a 25-character
                // text becomes 23 characters. A text of 20 or fewer characters is kept whole.
                if (text.length() > 20) {
                    text = (new StringBuilder()).append(text.substring(0, 20)).append("...").toString();
                }
                message.setMessageContent(text);
                messages.add(message);
            }

            // The response's total count is passed along with only the entries built from this
            // page.
            callback.owner.dialogsView.appendItems(response.getMessagesContainer().getAllCount(), messages);
        }
        // The empty view is shown only when the first page (offset 0) has no dialogs.
        if (messagesContainer.getListDialogs().isEmpty() && callback.offset == 0) {
            callback.owner.dialogsEmptyView.setVisibility(View.VISIBLE);
        }
    }
}
