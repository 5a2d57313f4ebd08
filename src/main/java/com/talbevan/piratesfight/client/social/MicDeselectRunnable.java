/*
 * Unselects the fleet microphone view; posted to the UI thread when MicTimeoutThread's wait runs
 * out.
 */
package com.talbevan.piratesfight.client.social;

class MicDeselectRunnable implements Runnable {

    final MicTimeoutThread parent;

    MicDeselectRunnable(MicTimeoutThread parent) {
        this.parent = parent;
    }

    public void run() {
        parent.parent.activity.getFleetMicroView().setSelected(false);
    }
}
