/*
 * Selects voice detection as the input mode. When that mode is not already on, a click marks its
 * checkbox, clears the other three, stores true for its key and false for the other modes, mirrors
 * that in the owner's fields, shows the detection bars, then has the activity refresh its
 * microphone icon and voice chat.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;
import android.widget.ImageView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;
import com.talbevan.piratesfight.client.voice.InputMode;

class VoiceDetectionListener implements View.OnClickListener {
    final OptionsDialog owner;
    final ImageView voiceDetectionImg, offImg, voiceImg, speechTextImg;
    final View voiceDetectionBars;

    VoiceDetectionListener(OptionsDialog owner, ImageView voiceDetectionImg, ImageView offImg, ImageView voiceImg, ImageView speechTextImg, View voiceDetectionBars) {
        this.owner = owner;
        this.voiceDetectionImg = voiceDetectionImg;
        this.offImg = offImg;
        this.voiceImg = voiceImg;
        this.speechTextImg = speechTextImg;
        this.voiceDetectionBars = voiceDetectionBars;
    }

    @Override
    public void onClick(View v) {
        // When already selected the click is ignored, so this mode is left only by choosing
        // another.
        if (!owner.voiceDetection) {

            voiceDetectionImg.setImageDrawable(SoftResources.get(R.drawable.save_selected));
            offImg.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
            voiceImg.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
            speechTextImg.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
            // Preference writes and field updates go key by key; both end with only voice
            // detection true.
            PrefsStore.putValue(InputMode.VOICE_DETECTION.name(), true);
            owner.voiceDetection = true;
            PrefsStore.putValue(InputMode.OFF.name(), false);
            PrefsStore.putValue(InputMode.SPEECH_TEXT.name(), false);
            PrefsStore.putValue(InputMode.VOICE.name(), false);
            owner.off = false;
            owner.voice = false;
            owner.speechText = false;
            // voiceDetection was just set true, so the bars become visible here.
            if (owner.voiceDetection)
                voiceDetectionBars.setVisibility(View.VISIBLE);
            else
                voiceDetectionBars.setVisibility(View.GONE);

            // Called only after every flag and key is updated, in the same order as the other mode
            // listeners.
            owner.activity.showMicroIcon();
            owner.activity.updateVoiceChat();
        }
    }

}
