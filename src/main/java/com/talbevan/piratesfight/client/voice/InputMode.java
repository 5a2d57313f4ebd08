/*
 * Enumeration of four selectable voice input modes; it holds no logic.
 */
package com.talbevan.piratesfight.client.voice;

public enum InputMode {
    OFF, SPEECH_TEXT, VOICE, VOICE_DETECTION;
}
