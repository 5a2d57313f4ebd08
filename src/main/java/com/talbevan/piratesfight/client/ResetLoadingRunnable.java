/*
 * Clears the start activity's running flag and swaps the loading animation back for the enter
 * view.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

class ResetLoadingRunnable implements Runnable {

    final StartActivity activity;

    ResetLoadingRunnable(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public void run() {
        // Same view changes as ShowContentRunnable, plus resetting running.
        activity.running = false;
        activity.enterView.setVisibility(View.VISIBLE);
        activity.loadingAnimation.stop();
        activity.startLoading.setVisibility(View.GONE);
    }
}
