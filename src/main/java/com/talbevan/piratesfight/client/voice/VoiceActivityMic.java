/*
 * VoiceInput where Voicechat's voice activity detection decides when speech is sent. toggle() only
 * flips micOn, colours the button red or back to normal, and sets the mic state on or off. Unlike
 * ToggleVoiceChat it has no timeout, so the mic stays on until it is toggled again or released.
 */
package com.talbevan.piratesfight.client.voice;

import com.torlavan.ts.Voicechat;
import com.talbevan.piratesfight.client.Activity3D;
import com.talbevan.piratesfight.client.gui.GuiConstants;
import com.talbevan.piratesfight.client.gui.TouchableImage;

public class VoiceActivityMic implements VoiceInput {

    protected Activity3D activity;
    protected boolean micOn = false;
    protected Voicechat voicechat;

    public VoiceActivityMic(Activity3D activity, Voicechat voicechat, int voiceActivationLevel) {
        this.activity = activity;
        this.voicechat = voicechat;
        // Detection and the activation level are set only when Voicechat reports support;
        // otherwise its settings are left unchanged.
        if (isSupported()) {
            voicechat.setVoiceActivityDetection(true);
            voicechat.setVoiceActivationLevel(voiceActivationLevel);
        }
    }

    @Override
    public void toggle() {
        micOn = !micOn;
        if (micOn) {
            TouchableImage micButton = activity.getMicButton();
            if (micButton != null) {
                micButton.setColorMul(GuiConstants.colorRed);
            }
            voicechat.setMicState(true, true);
        } else {
            TouchableImage micButton = activity.getMicButton();
            if (micButton != null) {
                micButton.setColorMul(GuiConstants.colorText);
            }
            voicechat.setMicState(false, true);
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void release() {
        voicechat.setMicState(false, true);
        voicechat.disconnect();
    }

    @Override
    public boolean isSupported() {
        return Voicechat.isSupported();
    }

    /**
     * Reflects only the toggle state, not whether speech is currently being detected.
     */
    public boolean isActive() {
        return micOn;
    }
}
