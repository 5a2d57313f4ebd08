/*
 * Voicechat listener that lowers the game volume while the player talks. Only self-talk events
 * have an effect.
 */
package com.talbevan.piratesfight.client.social;

import com.torlavan.ts.VoicechatEventListener;
import com.talbevan.piratesfight.client.TabsMainActivity;

class VoiceTalkListener implements VoicechatEventListener {
    private float savedVolume;

    protected TabsMainActivity activity;


    public VoiceTalkListener(TabsMainActivity activity) {
        // If a stop-talking event arrives before any start, this value, 0.5, is the volume
        // restored.
        savedVolume = 0.5f;
        this.activity = activity;
    }


    @Override
    public void onConnectStatusChangeEvent(int aConnectStatus, String aErrorMessage) {

    }

    @Override
    public void onTalkStatusChange(String aName, boolean aIsTalking) {

    }

    @Override
    public void onSelfTalkStatusChange(boolean isTalking) {
        // lower the game volume while the player is talking
        if (isTalking) {
            // The current volume is saved before dropping to 0.2. A volume of 0.8 goes to 0.2
            // while talking and back to 0.8 afterwards.
            savedVolume = activity.getSound().getVolume();
            activity.getSound().setVolume(0.2f);
        } else {
            activity.getSound().setVolume(savedVolume);
        }
    }
}
