/*
 * Plays short effects through a SoundPool and one looping background track through a MediaPlayer,
 * both scaled by a master volume. initSounds must run first: it keeps the Activity, builds the
 * pool and map, and sets loaded. play and ambience require loaded, and stop clears it. Effects are
 * loaded on first request and cached by Sound in soundPoolMap, so later requests play the cached
 * sample at once. Failures are caught and logged rather than thrown.
 */
package com.talbevan.casinosdk.common.sound;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.util.Log;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class SoundPlayerSoundPool implements SoundPlayer {
    /* SoundSettings */
    private Activity activity;
    SoundPool soundPool;
    /**
     * Maps each Sound to the SoundPool sample id returned by load.
     */
    private Map soundPoolMap;
    private boolean isSoundOn = false;
    boolean  loaded = false;
    private MediaPlayer mediaPlayerAmbience;
    /**
     * Last per-call level given to ambience, kept so setVolume can rescale the running track.
     */
    private float ambienceVolume = 1f;
    float volume = 1f;

    public synchronized void initSounds(Activity activity) {
        this.activity = activity;
        isSoundOn = true;

        if (isSoundOn) {
            try {
                activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
                // Up to eight streams can play at once on the music stream.
                soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
                soundPoolMap = new HashMap();

                if (Build.VERSION.SDK_INT > 7) {
                    soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                            loaded = true;
                        }
                    });
                } else {
                    loaded = true;
                }

                // Set here regardless of the listener above, so playback is allowed as soon as
                // construction succeeds; an exception before this line leaves loaded false.
                loaded = true;
            } catch (Throwable e) {
                Log.e("S2W", "Sound init", e);
            }
        }
    }


    public synchronized void play(Sound sound, final float f) {
        isSoundOn = true;
        // Requests with f below 0.3 are dropped. Effective volume is master times f; for example,
        // 0.5 × 0.8 gives 0.4 on both channels.
        if (isSoundOn && loaded && !(f < 0.3f)) {
            try {
                Integer soundId = (Integer) soundPoolMap.get(sound);
                if (soundId == null) {

                    // First request for this sound: the sample id is stored at once so later calls
                    // take the cached branch. A helper thread plays the sample once the load
                    // listener signals or after 1000 ms, whichever comes first.
                    final Object loadMonitor = new Object();

                    final Integer loadedId = (Integer) (soundPool.load(activity, sound.getResourceId(), 1));
                    soundPoolMap.put(sound, loadedId);

                    // Replaces any listener set earlier, including the one from initSounds.
                    soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                            synchronized (loadMonitor) {
                                loadMonitor.notifyAll();
                            }
                        }
                    });

                    // Wait for the load to finish (at most a second), then play
                    new Thread(new Runnable() {
                        public void run() {
                            synchronized (loadMonitor) {
                                try {
                                    loadMonitor.wait(1000);

                                    soundPool.play(loadedId, volume * f, volume * f, 1, 0, 1.0f);

                                } catch (InterruptedException e) {
                                    Log.e("S2W", "new Thread Sound: ", e);
                                }
                            }
                        }
                    }).start();
                } else {
                    soundPool.play(soundId, volume * f, volume * f, 1, 0, 1.0f);
                }
            } catch (Throwable e) {
                Log.e("S2W", "Sound " + sound, e);
            }
        }
    }

    /**
     * Not synchronized, unlike play and stop. Releases any current track before creating a new
     * looping one. If MediaPlayer.create returns null, nothing plays and ambienceVolume keeps its
     * previous value.
     */
    public void ambience(Sound s, float f) {
        if (isSoundOn && loaded) {
            if (mediaPlayerAmbience != null) {
                if (mediaPlayerAmbience.isPlaying()) {
                    mediaPlayerAmbience.stop();
                }
                mediaPlayerAmbience.release();
                mediaPlayerAmbience = null;
            }
            mediaPlayerAmbience = MediaPlayer.create(activity.getApplicationContext(), s.getResourceId());
            if (mediaPlayerAmbience != null) {
                ambienceVolume = f;
                mediaPlayerAmbience.setVolume(volume*f,volume*f);
                mediaPlayerAmbience.setLooping(true);
                mediaPlayerAmbience.start();
            }
        }

    }

    /**
     * Clearing loaded first makes play and ambience do nothing until initSounds runs again. The
     * two cleanup steps have separate try blocks, so a failure releasing the pool still lets the
     * ambience player be released.
     */
    public synchronized void stop() {
        try {
            if (loaded) {
                loaded = false;
                for (Integer integer : (Collection<Integer>) soundPoolMap.values()) {
                    soundPool.stop(integer);
                }
                soundPoolMap.clear();
                soundPool.release();
            }
        } catch (Throwable e) {
            Log.e("S2W", "Sound stop", e);
        }
        try {
            if (mediaPlayerAmbience != null) {
                if (mediaPlayerAmbience.isPlaying()) {
                    mediaPlayerAmbience.stop();
                }
                mediaPlayerAmbience.release();
                mediaPlayerAmbience = null;
            }
        } catch (Throwable e) {
            Log.e("S2W", "Ambience stop", e);
        }
    }


    public float getVolume() {
        return volume;
    }

    /**
     * Effects pick up the new level on their next play, while a playing ambience track is rescaled
     * now; for example, ambienceVolume 0.5 with volume 0.6 gives 0.3.
     */
    public void setVolume(final float volume) {
        this.volume = volume;
        if(mediaPlayerAmbience!= null && mediaPlayerAmbience.isPlaying()){
            mediaPlayerAmbience.setVolume(ambienceVolume*volume, ambienceVolume*volume);
        }
    }
}
