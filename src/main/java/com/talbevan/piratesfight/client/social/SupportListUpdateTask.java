/*
 * Converts the support messages in a reply into view entries on the UI thread, then appends them
 * to the owner's support view with the reply's total count. Every entry keeps its date and text.
 * The client id is stored as the self id for the user's own messages and as the support id for
 * support replies.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.support.SupportMessage;
import com.talbevan.piratesfight.client.bean.support.SupportResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SupportListUpdateTask implements Runnable {

    final SupportCallback callback;
    final SupportResponse response;

    SupportListUpdateTask(SupportCallback callback, SupportResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        List messages = new ArrayList(response.getSupportMessageList().size());
        SupportMessage.SupportMess mess;
        // The loop's update clause adds each built entry after the body runs, so every message of
        // either kind is added exactly once.
        for (Iterator iterator = response.getSupportMessageList().iterator(); iterator.hasNext(); messages.add(mess)) {
            SupportMessage message = (SupportMessage)iterator.next();
            mess = new SupportMessage.SupportMess();
            if (!message.isSupportResponse()) {
                mess.setSelfId(message.getClientId());
                mess.setTime(message.getDate());
                mess.setMessage(message.getText());
            } else {
                mess.setSupportId(message.getClientId());
                mess.setTime(message.getDate());
                mess.setMessage(message.getText());
            }
        }
        callback.owner.supportView.appendItems(response.getAllCount(), messages);
    }
}
