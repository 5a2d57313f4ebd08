/*
 * Attaches the battle overlays once InflateAbilitiesRunnable has built them. It shows the info
 * panel, attaches the respawn dialog, and then adds the abilities panel and the error overlay as
 * full-screen content views.
 */
package com.talbevan.piratesfight.client;

import android.view.ViewGroup;

class ShowMainLayoutRunnable implements Runnable {
    ShowMainLayoutRunnable(Activity3D activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.infoPanel.show();
        activity.respawnDialog.attach();
        activity.addContentView(activity.abilitiesLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        // Adding a view that already has a parent throws, so this must run only once for each set
        // of built layouts.
        activity.addContentView(activity.communicationErrorLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
    }

    private final Activity3D activity;
}
