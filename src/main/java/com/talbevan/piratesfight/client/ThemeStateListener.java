/*
 * Response callback for a theme state change. It keeps the requested state and the theme data for
 * the step that runs afterwards. Success posts ForumThemeStateRunnable with the response, and an
 * error posts ErrorActionRunnable, both on the UI thread.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeChangeStateResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeData;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeState;

class ThemeStateListener implements ResponseCallback {

    final ForumActivity activity;
    final ForumThemeState state;
    final ForumThemeData themeData;

    ThemeStateListener(ForumActivity activity, ForumThemeState state, ForumThemeData themeData) {
        this.activity = activity;
        this.state = state;
        this.themeData = themeData;
    }

    @Override
    public void onResponse(Object responseObject) {
        // The cast throws ClassCastException if the response is not a
        // ForumThemeChangeStateResponse.
        onThemeStateChanged((ForumThemeChangeStateResponse) responseObject);
    }

    public void onThemeStateChanged(ForumThemeChangeStateResponse response) {
        activity.runOnUiThread(new ForumThemeStateRunnable(this, response));
    }

    @Override
    public void onError(final ErrorResponse errorResponse) {
        activity.runOnUiThread(new ErrorActionRunnable(this, errorResponse));
    }
}
