/*
 * Switches the options dialog's voice input to OFF. It marks the off icon selected and the three
 * other mode icons unselected, stores the choice both in PrefsStore and in the owner's flags,
 * hides the voice controls, and tells the activity to update voice chat.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;
import android.widget.ImageView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;
import com.talbevan.piratesfight.client.voice.InputMode;

class VoiceOffListener implements View.OnClickListener {

    final OptionsDialog owner;
    final ImageView modeOffIcon;
    final ImageView speechIcon;
    final ImageView voiceIcon;
    final ImageView voiceDetectionIcon;
    final View voiceContainer;

    VoiceOffListener(OptionsDialog d, ImageView onOff, ImageView st, ImageView ov, ImageView vd, View vc) {
        this.owner = d;
        this.modeOffIcon = onOff;
        this.speechIcon = st;
        this.voiceIcon = ov;
        this.voiceDetectionIcon = vd;
        this.voiceContainer = vc;
    }

    @Override
    public void onClick(View v) {
        // Runs only when voice is not already off, so a second click changes nothing.
        if (!owner.off) {
            modeOffIcon.setImageDrawable(SoftResources.get(R.drawable.save_selected));
            speechIcon.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
            voiceIcon.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
            voiceDetectionIcon.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
            // Each mode is a boolean preference keyed by its InputMode name; OFF is stored as true
            // and the other three as false.
            PrefsStore.putValue(InputMode.OFF.name(), true);
            owner.off = true;
            PrefsStore.putValue(InputMode.SPEECH_TEXT.name(), false);
            PrefsStore.putValue(InputMode.VOICE.name(), false);
            PrefsStore.putValue(InputMode.VOICE_DETECTION.name(), false);

            // The owner's in-memory flags are kept equal to the stored ones.
            owner.speechText = false;
            owner.voice = false;
            owner.voiceDetection = false;

            voiceContainer.setVisibility(View.GONE);
            // updateVoiceChat reads the mode just stored and releases the current voice input.
            owner.activity.updateVoiceChat();


        }
    }
}
