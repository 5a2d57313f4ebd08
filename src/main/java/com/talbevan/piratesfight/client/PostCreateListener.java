/*
 * Response callback for creating a forum post. Success wraps the response in PostCreatedRunnable,
 * and an error wraps it in PostCreateErrorRunnable. Both are handed to runOnUiThread, so the list
 * and text views are changed on the UI thread.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumPostCreateResponse;

class PostCreateListener implements ResponseCallback {

    final ForumActivity activity;

    PostCreateListener(ForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object responseObject) {
        onPostCreated((ForumPostCreateResponse) responseObject);
    }

    public void onPostCreated(ForumPostCreateResponse response) {
        activity.runOnUiThread(new PostCreatedRunnable(this, response));
    }

    @Override
    public void onError(final ErrorResponse errorResponse) {
        activity.runOnUiThread(new PostCreateErrorRunnable(this, errorResponse));
    }

}
