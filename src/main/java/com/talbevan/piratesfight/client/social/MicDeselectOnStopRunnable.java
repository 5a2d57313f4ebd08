/*
 * Unselects the fleet microphone view; VoiceChatController posts it to the UI thread when the mic
 * is toggled off.
 */
package com.talbevan.piratesfight.client.social;

class MicDeselectOnStopRunnable implements Runnable {

    final VoiceChatController parent;

    MicDeselectOnStopRunnable(VoiceChatController parent) {
        this.parent = parent;
    }

    public void run() {
        parent.activity.getFleetMicroView().setSelected(false);
    }
}
