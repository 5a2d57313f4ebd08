package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.net.PrefsStore;

/**
 * Receives the message PiratesFightApp.onPause posts (what 5, five minutes after the last screen
 * went to the background). Unless the app is back in front, or has handed the screen to its own
 * foreign activity (setForeground), the session is ended and the last screen finished.
 */
class ExitHandler extends Handler {

    final PiratesFightApp app;

    ExitHandler(PiratesFightApp app) {
        this.app = app;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 5 || !app.isPaused() || app.foreground) {
            return;
        }
        ClientUtils.stopSession();
        // A regular end, so the next start does not report a crash.
        PrefsStore.putValue("app_status", false);
        Activity activity = app.getCurrentActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
