/*
 * Response callback for creating a forum theme. Success posts ThemeCreatedRunnable, which does not
 * use the response, and an error posts ThemeCreateErrorRunnable. Both go through runOnUiThread.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeCreateResponse;

class ThemeCreateListener implements ResponseCallback {

    final ForumActivity activity;

    ThemeCreateListener(ForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object responseObject) {
        onThemeCreated((ForumThemeCreateResponse) responseObject);
    }

    public void onThemeCreated(ForumThemeCreateResponse response) {
        activity.runOnUiThread(new ThemeCreatedRunnable(this));
    }

    @Override
    public void onError(final ErrorResponse errorResponse) {
        activity.runOnUiThread(new ThemeCreateErrorRunnable(this, errorResponse));
    }

}
