package com.talbevan.piratesfight.client.sound;

import android.app.Activity;
import android.content.Context;

/**
 * Creates the sound players: one per screen, and one shared player for sounds outside a screen's
 * own player (e.g. the login bonus dialog). A player plays nothing until init(Activity) is called.
 */
public class SoundManager {

    private static final int MAX_STREAMS = 8;

    private static SoundPlayer instance;

    private SoundManager() {
    }

    public static SoundPlayer create(Activity activity) {
        return new SoundPlayerImpl(MAX_STREAMS);
    }

    public static synchronized SoundPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new SoundPlayerImpl(MAX_STREAMS);
        }
        return instance;
    }
}
