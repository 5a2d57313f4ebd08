/*
 * Drives the fleet voice chat microphone: toggle flips micActive, switches the Voicechat mic and
 * posts the matching selected state of the fleet microphone view to the UI thread. Turning the mic
 * on starts a daemon MicTimeoutThread that switches it off after ten seconds unless toggle turns
 * it off first, which interrupts that thread. release closes the mic and disconnects.
 */
package com.talbevan.piratesfight.client.social;

import com.torlavan.ts.Voicechat;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.voice.VoiceInput;

class VoiceChatController implements VoiceInput {

    final FleetTab fragment;
    protected Voicechat voiceChat;
    protected TabsMainActivity activity;
    /**
     * Volatile because MicTimeoutThread clears it from its own thread while toggle reads and flips
     * it on the caller's thread.
     */
    protected volatile boolean micActive;
    protected Thread timeoutThread;

    public VoiceChatController(FleetTab fleetFragment, TabsMainActivity activity, Voicechat voiceChat) {
        this.fragment = fleetFragment;
        this.micActive = false;

        this.activity = activity;
        this.voiceChat = voiceChat;
        this.voiceChat.setVoiceActivityDetection(false);
    }

    @Override
    public boolean isSupported() {
        return Voicechat.isSupported();
    }

    @Override
    public boolean isActive() {
        return micActive;
    }

    @Override
    public void toggle() {
        micActive = !micActive;
        if (micActive) {
            activity.runOnUiThread(new MicSelectedOnRunnable(this));
            voiceChat.setMicState(true, true);
            timeoutThread = new MicTimeoutThread(this);
            // As a daemon, a pending timer does not keep the JVM running.
            timeoutThread.setDaemon(true);
            timeoutThread.start();
        } else {
            if (timeoutThread != null) {
                timeoutThread.interrupt();
                // Clearing the reference means a later toggle off without a new toggle on does not
                // interrupt a finished thread.
                timeoutThread = null;
            }
            activity.runOnUiThread(new MicDeselectOnStopRunnable(this));
            voiceChat.setMicState(false, true);
        }
    }

    @Override
    public void release() {
        voiceChat.setMicState(false, true);
        voiceChat.disconnect();
    }

    @Override
    public void pause() {
    }
}
