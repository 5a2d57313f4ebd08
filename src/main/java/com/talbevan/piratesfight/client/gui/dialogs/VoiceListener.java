/*
 * Selects continuous voice as the input mode. Only when voice is not already on, a click marks its
 * checkbox, clears the other three, stores true for its key and false for the other modes, copies
 * that into the owner's fields, hides the detection bars and then asks the activity to refresh the
 * microphone icon and voice chat.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;
import android.widget.ImageView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;
import com.talbevan.piratesfight.client.voice.InputMode;

class VoiceListener implements View.OnClickListener {
    final OptionsDialog owner;
    final ImageView voiceImg, offImg, voiceDetectionImg, speechTextImg;
    final View voiceDetectionBars;

    VoiceListener(OptionsDialog owner, ImageView voiceImg, ImageView offImg, ImageView voiceDetectionImg, ImageView speechTextImg, View voiceDetectionBars) {
        this.owner = owner;
        this.voiceImg = voiceImg;
        this.offImg = offImg;
        this.voiceDetectionImg = voiceDetectionImg;
        this.speechTextImg = speechTextImg;
        this.voiceDetectionBars = voiceDetectionBars;
    }

    @Override
    public void onClick(View v) {
        // Repeated clicks on the selected mode do nothing; show() disables this row when voice
        // chat is unsupported, so the switch runs only with support.
        if (!owner.voice) {
            voiceImg.setImageDrawable(SoftResources.get(R.drawable.save_selected));
            offImg.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
            voiceDetectionImg.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
            speechTextImg.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
            PrefsStore.putValue(InputMode.VOICE.name(), true);
            owner.voice = true;
            PrefsStore.putValue(InputMode.OFF.name(), false);
            PrefsStore.putValue(InputMode.SPEECH_TEXT.name(), false);
            PrefsStore.putValue(InputMode.VOICE_DETECTION.name(), false);
            owner.off = false;
            owner.speechText = false;
            owner.voiceDetection = false;
            voiceDetectionBars.setVisibility(View.GONE);

            // Done last so the refresh follows the complete mode switch.
            owner.activity.showMicroIcon();
            owner.activity.updateVoiceChat();
        }
    }

}
