package com.talbevan.piratesfight.client.social;

// Switches the microphone off after ten seconds
class MicTimeoutThread extends Thread {

    final VoiceChatController parent;

    MicTimeoutThread(VoiceChatController parent) {
        this.parent = parent;
    }

    public void run() {
        try {
            // 10000 ms is ten seconds. An interrupt ends the wait early, and the mic is then
            // switched off the same way.
            Thread.sleep(10000);
        } catch (InterruptedException ie) {
        }
        parent.activity.runOnUiThread(new MicDeselectRunnable(this));
        parent.micActive = false;
        parent.voiceChat.setMicState(false, true);
    }
}
