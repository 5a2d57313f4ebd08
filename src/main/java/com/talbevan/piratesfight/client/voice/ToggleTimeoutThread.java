/*
 * Waits 10000 ms after ToggleVoiceChat turns the mic on, then turns it off itself by setting the
 * owner's micOn to false, resetting the button colour and calling setMicState(false, true).
 */
package com.talbevan.piratesfight.client.voice;

import com.talbevan.piratesfight.client.gui.GuiConstants;
import com.talbevan.piratesfight.client.gui.TouchableImage;

class ToggleTimeoutThread extends Thread {

    final ToggleVoiceChat owner;

    ToggleTimeoutThread(ToggleVoiceChat owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            sleep(10000);
        } catch (InterruptedException e) {
            return;
        }
        // Reached only after the full wait; the mic is switched off.
        TouchableImage micButton = owner.activity.getMicButton();
        if (micButton != null) {
            micButton.setColorMul(GuiConstants.colorText);
        }
        owner.micOn = false;
        owner.voicechat.setMicState(false, true);
    }
}
