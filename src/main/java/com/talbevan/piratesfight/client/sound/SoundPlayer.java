/*
 * Sound playback contract: init with an activity, short effects, a looping ambience track, master
 * volume, an enable flag and stopAll.
 */
package com.talbevan.piratesfight.client.sound;

import android.app.Activity;

public interface SoundPlayer {
    void init(Activity activity);

    void setVolume(float volume);

    void playSound(SoundEffect effect, float volume);

    void playAmbience(SoundEffect effect, float volume);

    void setEnabled(boolean enabled);

    float getVolume();

    void stopAll();
}
