/*
 * Holds a fixed set of MediaPlayers for one sound file and starts them in turn, so repeated plays
 * can overlap on different players. stop releases them all and turns play into a no-op.
 */
package com.talbevan.piratesfight.client.sound;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;

import com.talbevan.piratesfight.client.bean.resource.FileUtils;

public class MediaPool {
    private MediaPlayer[] players;
    private int index = 0;
    private boolean enabled = true;

    /**
     * The assert is only checked when assertions are enabled. MediaPlayer.create returns null on
     * failure, and every method skips null slots.
     */
    public MediaPool(Activity activity, SoundEffect soundEffect, int size) {
        assert size > 0;

        players = new MediaPlayer[size];
        for (int i = 0; i < size; i++) {
            String path = FileUtils.createExternalDir(activity, "resources").toString() + soundEffect.getFileName();
            players[i] = MediaPlayer.create(activity.getApplicationContext(), Uri.parse(path));
        }
    }

    public synchronized void setVolume(float volL, float volR) {
        for (MediaPlayer player : players) {
            if (player != null) {
                player.setVolume(volL, volR);
            }
        }
    }

    /**
     * Advances the index before starting, so with 3 players the plays use slots 1, 2, 0, 1 and so
     * on.
     */
    public synchronized void play() {
        index++;
        if (index >= players.length) {
            index = 0;
        }
        if (enabled && players[index] != null) {
            players[index].start();
        }
    }

    public synchronized void stop() {
        if (enabled) {
            enabled = false;
            for (MediaPlayer player : players) {
                if (player == null) {
                    continue;
                }
                player.stop();
                player.release();
            }
        }
    }
}
