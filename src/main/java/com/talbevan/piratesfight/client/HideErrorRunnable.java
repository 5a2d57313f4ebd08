/*
 * Hides the communication error overlay with GONE, so it takes no layout space, and stops its
 * progress animation. This undoes what ShowErrorRunnable does.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

class HideErrorRunnable implements Runnable {
    HideErrorRunnable(Activity3D activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setViewVisibility(activity.communicationErrorLayout, View.GONE);
        activity.communicationProgress.stop();
    }

    private final Activity3D activity;
}
