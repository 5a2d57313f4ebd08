/*
 * Runs on the UI thread with the status the server returned for a sent private message. It first
 * re-enables the send button that SendMessageClickListener disabled. It then shows a separate
 * notification text for each of IGNORE, INNER_ERROR, LIMIT, SPAM and SUCCESS.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageStatus;

class MessageStatusRunnable implements Runnable {
    final MessageSendCallback parent;
    final MessageStatus status;

    MessageStatusRunnable(MessageSendCallback parent, MessageStatus status) {
        this.parent=parent;
        this.status=status;
    }

    @Override
    public void run(){
        // The button is re-enabled before the switch, so it comes back for every status, including
        // any status with no case below, which shows nothing.
        parent.parent.parent.holder.fragment.profileMessageSend.setEnabled(true);
        switch (status){
            // The fragment is reached through the chain of send callback, click listener, profile
            // update and response listener.
            case IGNORE:
                parent.parent.parent.holder.fragment.app.showNotification(parent.parent.parent.holder.fragment.activity, parent.parent.parent.holder.fragment.resources.getString(R.string.messageStatusIgnore));
                break;
            case INNER_ERROR:
                parent.parent.parent.holder.fragment.app.showNotification(parent.parent.parent.holder.fragment.activity, parent.parent.parent.holder.fragment.resources.getString(R.string.messageStatusInnerError));
                break;
            case LIMIT:
                parent.parent.parent.holder.fragment.app.showNotification(parent.parent.parent.holder.fragment.activity, parent.parent.parent.holder.fragment.resources.getString(R.string.messageStatusLimit));
                break;
            case SPAM:
                parent.parent.parent.holder.fragment.app.showNotification(parent.parent.parent.holder.fragment.activity, parent.parent.parent.holder.fragment.resources.getString(R.string.messageStatusSpam));
                break;
            case SUCCESS:
                parent.parent.parent.holder.fragment.app.showNotification(parent.parent.parent.holder.fragment.activity, parent.parent.parent.holder.fragment.resources.getString(R.string.messageStatusSuccess));
                break;
        }
    }
}
