/*
 * Plays short effects through a SoundPool and one looping ambience track through a MediaPlayer,
 * both scaled by a master volume. init builds the pool and sets loaded. playSound loads each
 * effect from the external resources directory on first use and hands that first play to a
 * DelayedPlayTask thread that waits for the load callback. stopAll releases everything and clears
 * loaded, so init must run again before more sound plays. The package-private pool, loaded and
 * volume fields are read by the helper classes.
 */
package com.talbevan.piratesfight.client.sound;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;

import com.talbevan.piratesfight.client.bean.resource.FileUtils;
import com.talbevan.piratesfight.client.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class SoundPlayerImpl implements SoundPlayer {
    SoundPool soundPool;
    /**
     * Maps each SoundEffect to its SoundPool sample id; filled on the first play of each effect
     * and cleared by stopAll.
     */
    private Map loadedSounds;
    private MediaPlayer ambiencePlayer;
    private Activity activity;
    private boolean enabled = true;
    /**
     * Gates playSound and playAmbience; set by init and SoundLoadedListener, and cleared by
     * stopAll.
     */
    boolean loaded = false;
    private int maxStreams = 8;
    /**
     * Last ambience volume passed in, kept so setVolume can recompute the combined level.
     */
    private float ambienceVolume = 1.0f;
    float volume = 1.0f;

    public SoundPlayerImpl(int maxStreams) {
        this.maxStreams = maxStreams;
    }

    /**
     * Does nothing while disabled, leaving the pool null. Hardware volume keys are bound to the
     * music stream the pool plays on, and loaded ends up true once the pool is built. Failures are
     * logged, not thrown.
     */
    @Override
    public synchronized void init(Activity activity) {
        this.activity = activity;
        if (enabled) {
            try {
                activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
                soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
                loadedSounds = new HashMap();
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
                    soundPool.setOnLoadCompleteListener(new SoundLoadedListener(this));
                } else {
                    loaded = true;
                }
                loaded = true;
            } catch (Throwable e) {
                Logger.error("Sound init", e, false);
            }
        }
    }

    /**
     * Requests below volume 0.3 are dropped: 0.25 is ignored and 0.3 plays. A cached effect plays
     * at once at volume times the master, for example 0.5 × 0.8 = 0.4 on both channels, with
     * priority 1, no loop and normal rate.
     */
    @Override
    public synchronized void playSound(SoundEffect effect, float volume) {
        if (enabled && loaded && !(volume < 0.3f)) {
            try {
                Integer soundId = (Integer) loadedSounds.get(effect);
                // On first use the id is cached right after load, so later calls take the direct
                // play branch even before loading ends. The pool's single load listener is
                // replaced by one that wakes the lock only for this sample, which also removes
                // init's listener; a new thread then waits and plays.
                if (soundId == null) {
                    Object lock = new Object();
                    String path = FileUtils.createExternalDir(activity, "resources").toString() + effect.getFileName();
                    soundId = soundPool.load(path, 1);
                    loadedSounds.put(effect, soundId);
                    final float finalVolume = volume;
                    final Integer finalSoundId = soundId;
                    final SoundPool.OnLoadCompleteListener waiter = new SoundLoadWaiter(this, lock);
                    soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                        public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                            if (sampleId == finalSoundId.intValue()) {
                                waiter.onLoadComplete(pool, sampleId, status);
                            }
                        }
                    });
                    new Thread(new DelayedPlayTask(this, lock, finalSoundId, finalVolume)).start();
                } else {
                    soundPool.play(soundId, volume * this.volume, volume * this.volume, 1, 0, 1.0f);
                }
            } catch (Throwable e) {
                Logger.error("Sound " + effect, e, false);
            }
        }
    }

    /**
     * The combined level is master times volume, for example 0.5 × 0.6 = 0.3. If
     * MediaPlayer.create returns null, nothing plays, and the earlier track has already been
     * released.
     */
    @Override
    public void playAmbience(SoundEffect name, float volume) {
        if (enabled && loaded) {
            // An earlier ambience track is stopped if running, and released, before the new one is
            // created.
            if (ambiencePlayer != null) {
                if (ambiencePlayer.isPlaying()) {
                    ambiencePlayer.stop();
                }
                ambiencePlayer.release();
                ambiencePlayer = null;
            }
            String path = FileUtils.createExternalDir(activity, "resources").toString() + name.getFileName();
            ambiencePlayer = MediaPlayer.create(activity.getApplicationContext(), Uri.parse(path));

            if (ambiencePlayer != null) {
                ambienceVolume = volume;
                ambiencePlayer.setVolume(this.volume * volume, this.volume * volume);
                ambiencePlayer.setLooping(true);
                ambiencePlayer.start();
            }
        }
    }

    /**
     * The loaded check means the pool is released only once per init, and clearing loaded first
     * makes later play calls stop at their guard. Each half has its own catch, so an error
     * releasing the pool still lets the ambience part run.
     */
    @Override
    public synchronized void stopAll() {
        try {
            if (loaded) {
                loaded = false;

                loadedSounds.clear();
                // Releasing the SoundPool stops every playing stream. A released SoundPool cannot
                // be reused; init must create a new one.
                soundPool.release();
            }
        } catch (Throwable e) {
            Logger.error("Sound stop", e, false);
        }

        try {
            if (ambiencePlayer != null) {
                if (ambiencePlayer.isPlaying()) {
                    ambiencePlayer.stop();
                }
                ambiencePlayer.release();
                ambiencePlayer = null;
            }
        } catch (Throwable e) {
            Logger.error("Ambience stop", e, false);
        }
    }

    /**
     * Effects pick up the new value on their next play. The ambience is re-leveled to
     * ambienceVolume × volume only while it is playing.
     */
    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        if (ambiencePlayer != null && ambiencePlayer.isPlaying()) {
            ambiencePlayer.setVolume(ambienceVolume * volume, ambienceVolume * volume);
        }
    }

    @Override
    public float getVolume() {
        return volume;
    }

    /**
     * Only gates later init and play calls; sounds already playing keep going.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
