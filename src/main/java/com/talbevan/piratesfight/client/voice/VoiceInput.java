package com.talbevan.piratesfight.client.voice;

/**
 * Common contract of the speech-to-text and voice chat inputs.
 */
public interface VoiceInput {

    /**
     * Flips between listening and idle, or starts a session.
     */
    void toggle();

    void pause();

    /**
     * Frees the underlying recognizer or voice connection.
     */
    void release();

    boolean isSupported();

    /**
     * True while the mic is open; the button colour depends on it.
     */
    boolean isActive();
}
