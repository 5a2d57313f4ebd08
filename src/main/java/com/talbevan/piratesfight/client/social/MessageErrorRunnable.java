/*
 * Runs on the UI thread after a private message send fails. It shows the server's error text and
 * re-enables the send button that SendMessageClickListener disabled. It then hands the error to
 * the shared error handler and hides the progress indicator.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class MessageErrorRunnable implements Runnable {
    final MessageSendCallback parent;
    final ErrorResponse error;

    MessageErrorRunnable(MessageSendCallback parent, ErrorResponse resp) {
        this.parent=parent;
        error=resp;
    }

    @Override
    public void run() {
        parent.parent.parent.holder.fragment.app.showNotification(parent.parent.parent.holder.fragment.activity, error.getMessage());
        parent.parent.parent.holder.fragment.profileMessageSend.setEnabled(true);
        ClientUtils.onErrorAction(error, parent.parent.parent.holder.fragment.activity);
        parent.parent.parent.holder.fragment.activity.setProgressVisible(false);
    }
}
