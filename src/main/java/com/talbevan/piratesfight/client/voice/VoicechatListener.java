/*
 * Reacts to Voicechat events in the game UI: the talk state of other channels goes to the
 * activity, and the local user's own talk state lowers game sound and recolours the mic button.
 * Connection status events are ignored.
 */
package com.talbevan.piratesfight.client.voice;

import com.torlavan.ts.VoicechatEventListener;
import com.talbevan.piratesfight.client.Activity3D;
import com.talbevan.piratesfight.client.gui.GuiConstants;
import com.talbevan.piratesfight.client.gui.TouchableImage;

public class VoicechatListener implements VoicechatEventListener {

    protected Activity3D activity;
    private float savedVolume = 0.5f;

    public VoicechatListener(Activity3D activity) {
        this.activity = activity;
    }

    public void onConnectStatusChangeEvent(int status, String errormsg) {
    }

    public void onTalkStatusChange(String channelname, boolean talking) {
        activity.updateTalkStatus(channelname, talking);
    }

    public void onSelfTalkStatusChange(boolean talking) {
        if (talking) {
            // Saves the volume before lowering it to 0.2; the saved value is restored when talking
            // stops, and it is 0.5 if no start was seen.
            savedVolume = activity.getSoundPlayer().getVolume();
            activity.getSoundPlayer().setVolume(0.2f);
            TouchableImage micButton = activity.getMicButton();
            if (micButton != null) {
                micButton.setColorMul(GuiConstants.colorGreen);
            }

        } else {
            activity.getSoundPlayer().setVolume(savedVolume);
            TouchableImage micButton = activity.getMicButton();
            // When talking stops, the button goes back to red while the voice input is still on,
            // otherwise to the normal text colour.
            if (activity.getVoiceInput() != null && activity.getVoiceInput().isActive()) {
                if (micButton != null) {
                    micButton.setColorMul(GuiConstants.colorRed);
                }
            } else {
                if (micButton != null) {
                    micButton.setColorMul(GuiConstants.colorText);
                }
            }
        }
    }
}
