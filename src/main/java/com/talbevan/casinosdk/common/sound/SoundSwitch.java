/*
 * Process-wide on/off switch for sound, persisted through CasinoSharedPreferences under the
 * SOUND_ENABLE key. initialize must be called before get, which otherwise returns null.
 */
package com.talbevan.casinosdk.common.sound;

import com.talbevan.casinosdk.common.CasinoSharedPreferences;

public class SoundSwitch {

    private static final String SOUND_ENABLE = "SOUND_ENABLE";

    private static SoundSwitch instance;

    private CasinoSharedPreferences casinoSharedPreferences;
    private Boolean enable;

    private SoundSwitch(CasinoSharedPreferences casinoSharedPreferences) {
        this.casinoSharedPreferences = casinoSharedPreferences;
    }

    public static void initialize(CasinoSharedPreferences casinoSharedPreferences) {
        instance = new SoundSwitch(casinoSharedPreferences);
    }

    public static SoundSwitch get() {
        return instance;
    }

    /**
     * Flips the current value and saves it.
     */
    public void changeEnable() {
        setEnable(!isEnable());
    }

    /**
     * Reads the stored value once, defaulting to true, and caches it. Later changes go through
     * setEnable, which updates both the cache and storage.
     */
    public boolean isEnable() {
        if (enable == null) {
            enable = casinoSharedPreferences.getBoolean(SOUND_ENABLE, true);
        }
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        casinoSharedPreferences.saveBoolean(SOUND_ENABLE, this.enable);
    }
}
