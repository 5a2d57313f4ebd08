/*
 * Voice input backed by Voicechat with voice-activity detection. A tap toggles the microphone, the
 * fleet microphone view mirrors that state, and release mutes the microphone and disconnects.
 */
package com.talbevan.piratesfight.client.social;

import com.torlavan.ts.Voicechat;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.voice.VoiceInput;

class VoiceChatController2 implements VoiceInput {
    protected TabsMainActivity activity;

    protected Voicechat voiceChat;

    protected boolean micEnabled;


    /**
     * The microphone starts off. Detection and the activation level are set only when Voicechat
     * reports support.
     */
    public VoiceChatController2(TabsMainActivity activity, Voicechat voiceChat, int level) {
        micEnabled = false;
        this.activity = activity;
        this.voiceChat = voiceChat;
        if (isSupported()) {
            voiceChat.setVoiceActivityDetection(true);
            voiceChat.setVoiceActivationLevel(level);
        }
    }


    @Override
    public void toggle() {
        // Each call reverses micEnabled and then sets both the view selection and the microphone
        // state from the new value.
        micEnabled = !micEnabled;
        if (micEnabled) {
            activity.getFleetMicroView().setSelected(true);
            voiceChat.setMicState(true, true);
        } else {
            activity.getFleetMicroView().setSelected(false);
            voiceChat.setMicState(false, true);
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void release() {
        // The microphone is muted before disconnecting. micEnabled is left unchanged.
        voiceChat.setMicState(false, true);
        voiceChat.disconnect();
    }

    @Override
    public boolean isSupported() {
        return Voicechat.isSupported();
    }

    @Override
    public boolean isActive() {
        return micEnabled;
    }
}
