/*
 * UI-thread step for a failed post creation. The error and the listener's activity go to
 * ClientUtils.onErrorAction. PostCreateListener.onError posts it with runOnUiThread.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class PostCreateErrorRunnable implements Runnable {

    final PostCreateListener listener;
    final ErrorResponse errorResponse;

    PostCreateErrorRunnable(PostCreateListener listener, ErrorResponse errorResponse) {
        this.listener = listener;
        this.errorResponse = errorResponse;
    }

    @Override
    public void run() {
        ClientUtils.onErrorAction(errorResponse, listener.activity);
    }
}
