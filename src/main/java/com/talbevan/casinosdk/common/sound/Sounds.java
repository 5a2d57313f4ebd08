/*
 * Plays raw sound resources through one MediaPlayer per resource id, each created on first use and
 * cached in mediaPlayerMap. initialize sets up a single shared instance and get fetches it.
 * Playback is gated by SoundSwitch, so SoundSwitch.initialize must have run before playSound.
 */
package com.talbevan.casinosdk.common.sound;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * single instance to play sound
 */
public class Sounds {

    private static Sounds instance;
    private Context context;
    /**
     * Keys are resource ids and values are the MediaPlayer created for each.
     */
    private Map mediaPlayerMap;

    public Sounds(Context context) {
        this.context = context;
        mediaPlayerMap = new HashMap();
    }

    public static Sounds get() {
        if (instance == null) {
            throw new SoundNotInitializedException("Sound haven't been initialized yet.");
        }
        return instance;
    }

    /**
     * Rebuilds the instance only when there is none or the context is a different object, compared
     * by reference, and releases the old players first. Calling again with the same context keeps
     * the cached players.
     */
    public static void initialize(Context context) {
        if (instance == null || instance.context != context) {
            if (instance != null) {
                for (MediaPlayer mediaPlayer : ((Collection<MediaPlayer>) instance.mediaPlayerMap.values())) {
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                }
            }
            instance = new Sounds(context);
        }
    }

    public void playSound(Integer resourceId) {
        playSound(resourceId, false);
    }

    public void playSound(Integer resourceId, boolean looping) {

        if (SoundSwitch.get().isEnable()) {
            final MediaPlayer mp = getMediaPlayer(context, resourceId);

            // A player from MediaPlayer.create is already prepared. Stopping it moves it to the
            // state from which prepareAsync is allowed, so each call restarts the sound from the
            // beginning.
            mp.stop();
            mp.prepareAsync();
            // Playback starts only when asynchronous preparation completes.
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer player) {
                    mp.start();
                }
            });
            mp.setLooping(looping);
        }
    }

    /**
     * Creates the player if this id has not been used yet, then stops it.
     */
    public void stop(Integer resourceId) {
        getMediaPlayer(context, resourceId).stop();
    }

    private MediaPlayer getMediaPlayer(Context context, Integer resourceId) {
        if (!mediaPlayerMap.containsKey(resourceId)) {
            mediaPlayerMap.put(resourceId, MediaPlayer.create(context, resourceId));
        }
        return ((MediaPlayer) mediaPlayerMap.get(resourceId));
    }

    /**
     * Players are stopped but kept, so playSound can replay them.
     */
    public void stopAll() {
        for (MediaPlayer mediaPlayer : ((Collection<MediaPlayer>) mediaPlayerMap.values())) {
            mediaPlayer.stop();
        }
    }

}
