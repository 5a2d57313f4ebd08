package com.talbevan.piratesfight.client.social;

// Switches the microphone off after ten seconds
class MicTimeoutThread extends Thread {

    final VoiceChatController parent;

    MicTimeoutThread(VoiceChatController parent) {
        this.parent = parent;
    }

    public void run() {
        try {
            // 10000 ms is ten seconds. An interrupt (the toggle off) ends the thread; the toggle
            // switches the mic off itself.
            Thread.sleep(10000);
        } catch (InterruptedException ie) {
            return;
        }
        parent.activity.runOnUiThread(new MicDeselectRunnable(this));
        parent.micActive = false;
        parent.voiceChat.setMicState(false, true);
    }
}
