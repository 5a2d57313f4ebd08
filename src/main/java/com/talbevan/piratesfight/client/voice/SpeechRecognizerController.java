/*
 * Speech-to-text VoiceInput built on Android's SpeechRecognizer. The constructor creates the
 * recognizer and attaches a SpeechListener, which reports back through the package-private
 * activity, listening and savedVolume fields. toggle() starts one listening session at a time, and
 * release() destroys the recognizer.
 */
package com.talbevan.piratesfight.client.voice;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.talbevan.piratesfight.client.Activity3D;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.logger.Logger;

import java.util.List;

public class SpeechRecognizerController implements VoiceInput {

    Activity3D activity;
    private SpeechRecognizer recognizer;
    boolean listening = false;
    private boolean speechAvailable = false;
    float savedVolume = 0.5f;

    public SpeechRecognizerController(Activity3D activity) {

    	try
    	{
	        this.activity = activity;
	        recognizer = SpeechRecognizer.createSpeechRecognizer(activity);
	        recognizer.setRecognitionListener(new SpeechListener(this));
	        // Speech counts as supported when at least one activity resolves
	        // ACTION_RECOGNIZE_SPEECH; any failure here leaves speechAvailable false and
	        // recognizer possibly null, and is logged only locally.
	        List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(
	                new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
	        if (list.size() != 0) {
	            speechAvailable = true;
	        }
    	}
    	catch (Throwable e)
    	{
    		Logger.error("Error on create SpeechRecognizer", e, false);
    	}
    }

    @Override
    public void toggle() {
    	try
    	{
	        // Ignored while a session runs; listening is set before startListening and is cleared
	        // again only by the SpeechListener callbacks.
	        if (recognizer != null && !listening) {
	            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
	            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
	                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
	            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, activity.getResources().getString(
	                    R.string.speak));
	            // Free-form model, one result requested, with the speak string resource as the
	            // prompt.
	            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
	            intent.putExtra("calling_package", activity.getPackageName());
	            listening = true;
	            recognizer.startListening(intent);
	        }
    	}
    	catch (Throwable e)
    	{
    		Logger.error(e);
    	}
    }

    @Override
    public void pause() {

    }

    @Override
    public void release() {
    	try
    	{
    		recognizer.destroy();
    	}
    	catch (Throwable e)
    	{
    		Logger.error("Speech2Text destroy", e, false);
    	}
    }

    @Override
    public boolean isSupported() {
        return speechAvailable;
    }

    @Override
    public boolean isActive() {
        // Always false, so this input never reports itself as active.
        return false;
    }

}
