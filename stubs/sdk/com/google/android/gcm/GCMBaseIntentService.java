// Stand-in for GCMBaseIntentService of the Google Cloud Messaging client library (gcm.jar).
// It receives nothing from a network: a RECEIVE intent handed to it (by GCMBroadcastReceiver, from a push
// broadcast) goes to onMessage.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService");
    }

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onError(Context context, String errorId);

    @Override
    protected void onHandleIntent(Intent intent) {
        // A push handed over as the library's receiver does: the message goes to onMessage.
        if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            onMessage(getApplicationContext(), intent);
        }
    }
}
