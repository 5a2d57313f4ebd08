/*
 * Selects the fleet microphone view; VoiceChatController posts it to the UI thread when the mic is
 * toggled on.
 */
package com.talbevan.piratesfight.client.social;

class MicSelectedOnRunnable implements Runnable {

    final VoiceChatController parent;

    MicSelectedOnRunnable(VoiceChatController parent) {
        this.parent = parent;
    }

    public void run() {
        parent.activity.getFleetMicroView().setSelected(true);
    }
}
