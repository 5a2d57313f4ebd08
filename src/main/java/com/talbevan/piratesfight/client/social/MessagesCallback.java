/*
 * Receives a page of message dialogs fetched at a given offset. On success MessagesUpdateTask runs
 * on the owner's UI thread, and on failure MessagesErrorTask runs there. The offset is kept so the
 * update task can show the empty view only for the first page.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainerResponse;

class MessagesCallback implements ResponseCallback {

    final RatingFragment owner;
    final int offset;

    MessagesCallback(RatingFragment owner, int offset) {
        this.owner = owner;
        this.offset = offset;
    }

    @Override
    public void onResponse(Object o) {
        handleMessagesResponse((MessagesContainerResponse) o);
    }

    public void handleMessagesResponse(MessagesContainerResponse response) {
        owner.activity.runOnUiThread(new MessagesUpdateTask(this, response));
    }

    @Override
    public void onError(ErrorResponse errorresponse) {
        owner.activity.runOnUiThread(new MessagesErrorTask(this, errorresponse));
    }
}
