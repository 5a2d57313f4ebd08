/*
 * Playback contract implemented by SoundPlayerSoundPool: one-shot effects, looped ambience,
 * stopping, and a master volume.
 */
package com.talbevan.casinosdk.common.sound;

import android.app.Activity;

public interface SoundPlayer {
    void initSounds(final Activity activity);
    void play(Sound sound, float f);
    void ambience(Sound s, float f);
    void stop();
    float getVolume();
    void setVolume(float f);
}
