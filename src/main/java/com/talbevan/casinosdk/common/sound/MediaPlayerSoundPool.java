/*
 * Holds count MediaPlayers loaded with the same sound and starts them in rotation, so a new play
 * can begin while earlier ones are still sounding. The synchronized methods share the rotation
 * index and the alive flag. After stop releases the players, play keeps advancing the index but
 * starts nothing.
 */
package com.talbevan.casinosdk.common.sound;

import android.app.Activity;
import android.media.MediaPlayer;

public class MediaPlayerSoundPool {
    private MediaPlayer[] mediaPlayers;
    private int index = 0;
    private boolean alive = true;

    public MediaPlayerSoundPool(Activity activity, Sound sound, int count) {
        // This check only runs when the JVM has assertions enabled.
        assert count > 0;

        mediaPlayers = new MediaPlayer[count];
        for (int i = 0; i < count; i++) {
            mediaPlayers[i] = MediaPlayer.create(activity.getApplicationContext(), sound.getResourceId());
        }
    }

    public synchronized void setVolume(float left, float right) {
        for (MediaPlayer mediaPlayer : mediaPlayers) {
            mediaPlayer.setVolume(left, right);
        }
    }

    public synchronized void play() {
        // The index advances before playing, so with count 3 successive plays use players 1, 2, 0,
        // 1 and so on.
        ++index;
        if (index >= mediaPlayers.length) {
            index = 0;
        }

        if (alive) {
            mediaPlayers[index].start();
        }
    }

    public synchronized void stop() {
        if (alive) {
            alive = false;

            for (MediaPlayer mediaPlayer : mediaPlayers) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        }
    }
}
