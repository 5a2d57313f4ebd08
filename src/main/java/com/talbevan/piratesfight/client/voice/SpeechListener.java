/*
 * Receives SpeechRecognizer callbacks for SpeechRecognizerController and shows them in the game:
 * it lowers game sound while the recognizer listens, colours the mic button by phase, and passes
 * recognized text to the activity. It writes the controller's package-private savedVolume and
 * listening fields directly. Clearing listening on end of speech, on error or on results is what
 * lets the controller's toggle() start a new session.
 */
package com.talbevan.piratesfight.client.voice;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import com.talbevan.piratesfight.client.gui.GuiConstants;
import com.talbevan.piratesfight.client.gui.TouchableImage;

import java.util.ArrayList;

class SpeechListener implements RecognitionListener {

        final SpeechRecognizerController controller;

        SpeechListener(SpeechRecognizerController controller) {
            this.controller = controller;
        }

        @Override
        public void onReadyForSpeech(Bundle params) {
            // Saves the current volume before lowering it to 0.2 so that onEndOfSpeech and onError
            // can restore it; red marks the recognizer as ready.
            controller.savedVolume = controller.activity.getSoundPlayer().getVolume();
            controller.activity.getSoundPlayer().setVolume(0.2f);
            TouchableImage micButton = controller.activity.getMicButton();
            if (micButton != null) {
                micButton.setColorMul(GuiConstants.colorRed);
            }
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
            // Restores the volume saved in onReadyForSpeech, or the controller's initial 0.5 if
            // that callback never ran, and resets the button colour.
            controller.activity.getSoundPlayer().setVolume(controller.savedVolume);
            TouchableImage micButton = controller.activity.getMicButton();
            if (micButton != null) {
                micButton.setColorMul(GuiConstants.colorText);
            }
            controller.listening = false;
        }

        @Override
        public void onError(int error) {
            // Same cleanup as onEndOfSpeech, so a failed session also frees toggle() for a new
            // start.
            controller.activity.getSoundPlayer().setVolume(controller.savedVolume);
            TouchableImage micButton = controller.activity.getMicButton();
            if (micButton != null) {
                micButton.setColorMul(GuiConstants.colorText);
            }
            controller.listening = false;
        }

        @Override
        public void onResults(Bundle results) {
            // Joins all result strings with single spaces, e.g. ["fire", "left"] gives "fire
            // left"; a null bundle or list skips onRecognized but still clears listening.
            if (results != null) {
                ArrayList<String> resultsList = results
                        .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (resultsList != null) {
                    StringBuilder strBuffer = new StringBuilder();
                    for (int i = 0; i < resultsList.size(); i++) {
                        strBuffer.append(resultsList.get(i));
                        if (i != (resultsList.size() - 1)) {
                            strBuffer.append(" ");
                        }
                    }
                    final String str = strBuffer.toString();
                    controller.activity.onRecognized(str);
                }
            }
            controller.listening = false;
        }

        @Override
        public void onPartialResults(Bundle partialResults) {

        }

        @Override
        public void onEvent(int eventType, Bundle params) {

        }

        @Override
        public void onBeginningOfSpeech() {
            // Keeps the volume at 0.2 without touching savedVolume; green marks that speech has
            // begun.
            controller.activity.getSoundPlayer().setVolume(0.2f);
            TouchableImage micButton = controller.activity.getMicButton();
            if (micButton != null) {
                micButton.setColorMul(GuiConstants.colorGreen);
            }
        }
    }
