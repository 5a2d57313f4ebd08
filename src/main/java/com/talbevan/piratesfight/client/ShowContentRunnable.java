/*
 * Hides the loading animation and view and shows the start activity's enter view; unlike
 * ResetLoadingRunnable it leaves the running flag as it is.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

class ShowContentRunnable implements Runnable {

    final StartActivity activity;

    ShowContentRunnable(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public void run() {
        activity.enterView.setVisibility(View.VISIBLE);
        activity.loadingAnimation.stop();
        activity.startLoading.setVisibility(View.GONE);
    }
}
