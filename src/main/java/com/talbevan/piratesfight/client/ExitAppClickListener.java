/*
 * Exit button handler: marks the application as not running, stops the session, clears the app's
 * current activity and finishes the start activity.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.view.View;

import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ExitAppClickListener implements View.OnClickListener {

    final StartActivity activity;

    ExitAppClickListener(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public void onClick(View v) {
        ClientUtils.saveApplicationStatus(activity, false);
        ClientUtils.stopSession();
        // The app's current activity is cleared before finish so it no longer points at the
        // activity being closed.
        PiratesFightApp.getInstance().setCurrentActivity((Activity) null);
        activity.finish();
    }
}
