// Stand-in for GCMBroadcastReceiver of the Google Cloud Messaging client library (gcm.jar),
// named in AndroidManifest.xml. It passes nothing on.
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
