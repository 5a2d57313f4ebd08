/*
 * Builds and runs the in-game options window. loadSettings() reads stored preferences into the
 * boolean fields and pushes camera, stereo and rotation settings to the activity; show() then
 * builds a fresh dialog from those fields, records key rows in the views map and attaches one
 * listener per option. The listeners share this object's package-private fields and update them,
 * the checkbox images and the preference store on each click, so loadSettings() must run before
 * show() for the checkboxes to match stored values. The speech, voice and voice detection
 * listeners each select their mode and clear the other three.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rensabex.gles20.activity.StereoManager;
import com.torlavan.ts.Voicechat;
import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.Activity3D;
import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.PvPPhase;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.net.PrefsStore;
import com.talbevan.piratesfight.client.net.WebSessionHolder;
import com.talbevan.piratesfight.client.voice.InputMode;

import java.util.HashMap;
import java.util.Map;

public class OptionsDialog {

    /**
     * Current state of each option; the last four track input modes and are stored under the
     * InputMode names.
     */
    boolean pingVisible, fpsVisible, fpsLimit, waterReflection, stereo3D, off, speechText, voice, voiceDetection;
    /**
     * Passed to activity.setVerticalRotate on load and on each toggle.
     */
    boolean verticalRotate;

    Activity3D activity;
    ServerConnection serverConnection;
    /**
     * Preference keys shared with PingVisibleListener and VerticalRotateListener; the other keys
     * are written as literals in several places, so renaming one means editing the matching
     * listener too.
     */
    final String PING_VISIBLE = "PingVisible";
    final String VERTICAL_ROTATE = "verticalRotate";
    /**
     * Raw map from preference key to that setting's row view, rebuilt by each show() and handed to
     * applyPreferenceDefaults on reset.
     */
    public Map views;
    /**
     * Dialog from the most recent show(); null until show() runs, which dismiss() checks for.
     */
    private Dialog dialog;

    protected TextView defaultSettingsView;


    /**
     * Taken from the app in the constructor; loadSettings reads from it while every write goes
     * through PrefsStore.
     */
    private SharedPreferences preferences;

    public OptionsDialog(Activity3D activity) {
        this.activity = activity;
        this.serverConnection = WebSessionHolder.getWebSession();
        preferences = PiratesFightApp.getInstance().getPreferences();
    }

    /**
     * Rebuilds the whole window from the current fields on each call; ConfirmYesListener relies on
     * this to show reset values right after loadSettings().
     */
    public void show() {
        // Clearing keeps only this window's rows in the map, since the previous dialog's views no
        // longer apply.
        if (views == null) views = new HashMap();
        else views.clear();


        dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.options_in_3d_container);
        // Not cancelable, so the back key does not close it by default; BackKeyListener and
        // OkListener close it and re-enable the controls panel.
        dialog.setCancelable(false);

        Dialog me = dialog;

        dialog.setOnKeyListener(new BackKeyListener(this, me));
        defaultSettingsView = (TextView) dialog.findViewById(R.id.defaultSettings);


        defaultSettingsView.setOnClickListener(new DefaultSettingsListener(this, me));

        View pingView = dialog.findViewById(R.id.viewPing);
        views.put(PING_VISIBLE, pingView);
        ImageView ping = (ImageView) dialog.findViewById(R.id.pingCheck);
        // Each checkbox image comes from the field set by loadSettings(): save_selected means on,
        // save_unselected means off.
        ping.setImageDrawable(SoftResources.get(pingVisible ? R.drawable.save_selected : R.drawable.save_unselected));
        pingView.setOnClickListener(new PingVisibleListener(this, ping));

        View fpsView = dialog.findViewById(R.id.viewFps);
        views.put("fpsVisible", fpsView);
        ImageView fps = (ImageView) dialog.findViewById(R.id.pingFps);
        fps.setImageDrawable(SoftResources.get(fpsVisible ? R.drawable.save_selected : R.drawable.save_unselected));
        fpsView.setOnClickListener(new FpsVisibleListener(this, fps));

        View fpsLimitView = dialog.findViewById(R.id.viewFpsLimit);
        views.put("fpsLimit", fpsLimitView);
        ImageView fpsLimitImg = (ImageView) dialog.findViewById(R.id.fpsLimitCheck);
        fpsLimitImg.setImageDrawable(SoftResources.get(fpsLimit ? R.drawable.save_selected : R.drawable.save_unselected));
        fpsLimitView.setOnClickListener(new FpsLimitListener(this, fpsLimitImg));

        View waterReflectionView = dialog.findViewById(R.id.viewWaterReflection);
        views.put("waterReflection", waterReflectionView);
        ImageView waterReflectionImg = (ImageView) dialog.findViewById(R.id.waterReflectionCheck);
        waterReflectionImg.setImageDrawable(SoftResources.get(waterReflection ? R.drawable.save_selected : R.drawable.save_unselected));
        waterReflectionView.setOnClickListener(new WaterReflectionListener(this, waterReflectionImg));

        View stereoView = dialog.findViewById(R.id.viewStereo);
        views.put("Stereo3DOn", stereoView);
        SeekBar stereoSeekBar = (SeekBar) dialog.findViewById(R.id.stereo3DLevel);
        stereoSeekBar.setOnSeekBarChangeListener(new StereoLevelListener(this));


        // The stereo row is hidden on devices without 3D, though its listeners are still attached.
        if (StereoManager.is3Davailable()) {
            stereoView.setVisibility(View.VISIBLE);
        } else {
            stereoView.setVisibility(View.GONE);
        }
        ImageView stereoImg = (ImageView) dialog.findViewById(R.id.stereo);
        stereoImg.setImageDrawable(SoftResources.get(stereo3D ? R.drawable.save_selected : R.drawable.save_unselected));
        // The level bar shows only while stereo is on; StereoToggleListener gets both image and
        // bar so it can switch them together.
        stereoSeekBar.setVisibility(stereo3D ? View.VISIBLE : View.GONE);
        stereoImg.setOnClickListener(new StereoToggleListener(this,stereoImg, stereoSeekBar));


        View offV = dialog.findViewById(R.id.viewOff);
        views.put(InputMode.OFF.name(), offV);

        View speechtextV = dialog.findViewById(R.id.viewSpeechText);
        views.put(InputMode.SPEECH_TEXT.name(), speechtextV);

        View voiceV = dialog.findViewById(R.id.viewVoice);
        views.put(InputMode.VOICE.name(), voiceV);

        View voiceDetectionV = dialog.findViewById(R.id.viewVoiceDetection);
        views.put(InputMode.VOICE_DETECTION.name(), voiceDetectionV);


        // Voice modes need voice chat support; disabled rows ignore clicks, leaving off and
        // speech-to-text as the choices.
        if (!Voicechat.isSupported()) {
            voiceV.setEnabled(false);
            voiceDetectionV.setEnabled(false);
        }

        ImageView offImg = (ImageView) dialog.findViewById(R.id.off);
        ImageView voiceDetectionImg = (ImageView) dialog.findViewById(R.id.voiceDetection);
        ImageView voiceImg = (ImageView) dialog.findViewById(R.id.voice);
        ImageView speechTextImg = (ImageView) dialog.findViewById(R.id.speechText);


        // Detection bars belong to voice detection mode alone; each mode listener receives them to
        // show or hide.
        final View voiceDetectionBars = dialog.findViewById(R.id.voiceDetectionBars);


        offImg.setImageDrawable(SoftResources.get(off ? R.drawable.save_selected : R.drawable.save_unselected));
        // Each mode listener gets all four mode images so it can mark its own and clear the rest.
        offV.setOnClickListener(new VoiceOffListener(this, offImg, voiceDetectionImg, voiceImg, speechTextImg, voiceDetectionBars));

        speechTextImg.setImageDrawable(SoftResources.get(speechText ? R.drawable.save_selected : R.drawable.save_unselected));
        speechtextV.setOnClickListener(new SpeechTextListener(this, speechTextImg, offImg, voiceDetectionImg, voiceImg, voiceDetectionBars));

        voiceImg.setImageDrawable(SoftResources.get(voice ? R.drawable.save_selected : R.drawable.save_unselected));
        voiceV.setOnClickListener(new VoiceListener(this, voiceImg, offImg, voiceDetectionImg, speechTextImg, voiceDetectionBars));


        voiceDetectionImg.setImageDrawable(SoftResources.get(voiceDetection ? R.drawable.save_selected : R.drawable.save_unselected));
        voiceDetectionV.setOnClickListener(new VoiceDetectionListener(this, voiceDetectionImg, offImg, voiceImg, speechTextImg, voiceDetectionBars));


        // VoiceLevelListener stores progress minus 50, so the bar's middle maps to a stored 0.
        final SeekBar voiceBarLevel = (SeekBar) dialog.findViewById(R.id.voice_bar_level);
        voiceBarLevel.setOnSeekBarChangeListener(new VoiceLevelListener(this));


        if (voiceDetection) voiceDetectionBars.setVisibility(View.VISIBLE);
        else voiceDetectionBars.setVisibility(View.GONE);


        View rotateV = dialog.findViewById(R.id.viewCameraLock);
        views.put(VERTICAL_ROTATE, rotateV);
        ImageView rotateImg = (ImageView) dialog.findViewById(R.id.lockCamera);
        // the checkbox shows "camera locked", i.e. the inverse of verticalRotate
        rotateImg.setImageDrawable(SoftResources.get(verticalRotate ? R.drawable.save_unselected : R.drawable.save_selected));
        rotateV.setOnClickListener(new VerticalRotateListener(this, rotateImg));


        dialog.findViewById(R.id.ok).setOnClickListener(new OkListener(this, me));
        dialog.show();


    }


    /**
     * Reads every option into the fields and applies camera inversion, stereo and vertical
     * rotation to the activity at once; fps, ping and water reflection are only read into fields
     * here.
     */
    public void loadSettings() {
        stereo3D = preferences.getBoolean("Stereo3DOn", false);

        if (StereoManager.is3Davailable()) {
            StereoManager.set3Denable(this.stereo3D);
            // The default eye distance 2.5 equals StereoLevelListener's 1.0 + progress/10 at
            // progress 15.
            StereoManager.SetEyeDistance(preferences.getFloat("stereo3DLevel", 2.5f));
        }

        // Seeds firstLocation with the PvP process phase name only when no value is stored yet.
        if (preferences.getString("firstLocation", null) == null) {
            PrefsStore.putValue("firstLocation", PvPPhase.PvPPROCESS.name());
        }


        // Stored booleans become multipliers: true gives -1 to invert an axis, false gives 1.
        activity.setHorizontalInversion(preferences.getBoolean("cameraInvHorizontal", false) ? -1 : 1);
        activity.setVerticalInversion(preferences.getBoolean("cameraInvVertical", false) ? -1 : 1);


        fpsVisible = preferences.getBoolean("fpsVisible", false);
        // Defaults: fps cap, ping and vertical rotation on; fps readout and water reflection off.
        fpsLimit = preferences.getBoolean("fpsLimit", true);
        waterReflection = preferences.getBoolean("waterReflection", false);

        pingVisible = preferences.getBoolean(PING_VISIBLE, true);
        verticalRotate = preferences.getBoolean(VERTICAL_ROTATE, true);
        activity.setVerticalRotate(verticalRotate);

        // Mode flags are read independently, so the stored values decide which mode is on; with
        // voice chat, voice defaults to on.
        off = preferences.getBoolean(InputMode.OFF.name(), false);
        speechText = preferences.getBoolean(InputMode.SPEECH_TEXT.name(), false);
        if (Voicechat.isSupported()) {
            voice = preferences.getBoolean(InputMode.VOICE.name(), true);
            voiceDetection = preferences.getBoolean(InputMode.VOICE_DETECTION.name(), false);
        } else {
            // without voice chat support, speech-to-text is the only mode besides off
            if (!off) {
                // Example: off stored false makes speech-to-text the stored and current mode,
                // while off true stores false for it, so exactly one of the two ends up selected.
                PrefsStore.putValue(InputMode.SPEECH_TEXT.name(), true);
                speechText = true;
            } else {
                PrefsStore.putValue(InputMode.SPEECH_TEXT.name(), false);
                speechText = false;
            }


        }


    }

    /**
     * Closes the dialog that the last show() opened.
     */
    public void dismiss() {
        // Does nothing before the first show() or when the window is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isFpsVisible() {
        return fpsVisible;
    }

    public boolean isFpsLimit() {
        return fpsLimit;
    }

    public boolean isPingVisible() {
        return pingVisible;
    }

    public boolean isWaterReflection() {
        return waterReflection;
    }

    public boolean isVerticalRotate() {
        return verticalRotate;
    }
}
