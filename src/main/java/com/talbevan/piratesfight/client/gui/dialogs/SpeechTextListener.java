/*
 * Selects speech-to-text as the voice input mode. A click acts only when that mode is not already
 * on: it marks its own checkbox, clears the other three, stores true for its key and false for the
 * other modes, mirrors that in the owner's fields, hides the detection bars and asks the activity
 * to refresh its microphone icon and voice chat.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;
import android.widget.ImageView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;
import com.talbevan.piratesfight.client.voice.InputMode;

class SpeechTextListener implements View.OnClickListener {
    final OptionsDialog owner;
    final ImageView speechTextImg, offImg, voiceDetectionImg, voiceImg;
    final View voiceDetectionBars;

    SpeechTextListener(OptionsDialog owner, ImageView speechTextImg, ImageView offImg, ImageView voiceDetectionImg, ImageView voiceImg, View voiceDetectionBars) {
        this.owner = owner;
        this.speechTextImg = speechTextImg;
        this.offImg = offImg;
        this.voiceDetectionImg = voiceDetectionImg;
        this.voiceImg = voiceImg;
        this.voiceDetectionBars = voiceDetectionBars;
    }

    @Override
    public void onClick(View v) {
        // Clicking the mode that is already selected does nothing, so it cannot be switched off
        // here; another mode must be picked.
        if (!owner.speechText) {

            speechTextImg.setImageDrawable(SoftResources.get(R.drawable.save_selected));
            offImg.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
            voiceDetectionImg.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
            voiceImg.setImageDrawable(SoftResources.get(R.drawable.save_unselected));

            PrefsStore.putValue(InputMode.SPEECH_TEXT.name(), true);
            owner.speechText = true;
            PrefsStore.putValue(InputMode.OFF.name(), false);
            PrefsStore.putValue(InputMode.VOICE.name(), false);
            PrefsStore.putValue(InputMode.VOICE_DETECTION.name(), false);
            owner.off = false;
            owner.voice = false;
            owner.voiceDetection = false;
            voiceDetectionBars.setVisibility(View.GONE);


            // Called last, once every mode flag and key is updated.
            owner.activity.showMicroIcon();
            owner.activity.updateVoiceChat();

        }
    }

}
