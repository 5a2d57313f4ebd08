/*
 * Turns the status of a sent private message into user feedback on the UI thread. Each listed
 * status picks a string resource, and the chosen text is then shown as a notification.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageStatus;

class MessageSendUpdateTask implements Runnable {

    final MessageSendCallback2 callback;
    final MessageStatus status;

    MessageSendUpdateTask(MessageSendCallback2 callback, MessageStatus status) {
        this.callback = callback;
        this.status = status;
    }

    @Override
    public void run() {
        String text = null;
        switch (status) {
            case SUCCESS:
                callback.owner.dialogMessagesView.clearItems();
                // Only SUCCESS changes the view. Clearing it and then initialising at offset 0
                // within the dialog layout restarts the message list from its first item instead
                // of adding to the old entries.
                callback.owner.dialogMessagesView.initialize(callback.owner.activity, callback.owner.dialogMessagesLayout, 0);
                text = callback.owner.resources.getString(R.string.messageSuccess);
                break;

            case IGNORE:
                text = callback.owner.resources.getString(R.string.messageIgnore);
                break;

            case SPAM:
                text = callback.owner.resources.getString(R.string.messageSpam);
                break;

            case LIMIT:
                text = callback.owner.resources.getString(R.string.messageLimit);
                break;

            case INNER_ERROR:
                text = callback.owner.resources.getString(R.string.messageInnerError);
                break;
        }

        callback.owner.app.showNotification(callback.owner.activity, text);
    }
}
