/*
 * Re-enables the forum's refresh button whenever a message arrives. The message contents are
 * ignored, so every message has the same effect.
 */
package com.talbevan.piratesfight.client;

import android.os.Handler;
import android.os.Message;

class ForumHandler extends Handler {
    ForumHandler(ForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.refreshButton.setEnabled(true);
    }

    private final ForumActivity activity;
}
