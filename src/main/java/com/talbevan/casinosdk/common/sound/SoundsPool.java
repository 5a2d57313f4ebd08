/*
 * Plays raw sound resources through one SoundPool, loading each resource the first time it is
 * requested and playing it as soon as the load finishes. Each resource id maps to a Sample holding
 * the pool's sample id, its loop count and the stream id of its latest play, which stop uses.
 * initialize creates the shared instance, releasing an old one when given a different context.
 * setSoundSwitch must be called before any play method, since each checks the switch. Delayed
 * plays run on a two-thread scheduled executor.
 */
package com.talbevan.casinosdk.common.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * single instance to play sound
 */
public class SoundsPool implements SoundPool.OnLoadCompleteListener {
    private static SoundsPool instance;
    private static SoundSwitch soundSwitch;
    private Context context;
    private Map<Integer, Sample> sounds;
    private SoundPool soundPool;
    private ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(2);

    /**
     * loop follows SoundPool's meaning: 0 plays once, -1 repeats until stopped, and 2 plays three
     * times. streamId stays 0 until the first play.
     */
    class Sample {
        int id;
        int loop;
        int streamId;

        Sample(int id, int loop) {
            this.id = id;
            this.loop = loop;
        }
    }

    public SoundsPool(Context context) {
        this.context = context;
        sounds = new HashMap<Integer, Sample>();
        soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(this);
    }

    public static void initialize(Context context) {
        if (instance == null || instance.context != context) {
            if (instance != null) {
                instance.executor.shutdown();
                instance.soundPool.release();
            }
            instance = new SoundsPool(context);
        }
    }

    public static SoundsPool get() {
        return instance;
    }

    public static void setSoundSwitch(SoundSwitch soundSwitch) {
        SoundsPool.soundSwitch = soundSwitch;
    }

    /**
     * Synchronized with playSound, so this lookup waits until the Sample for a just-loaded id has
     * been stored. findSample returns null when no Sample has that id.
     */
    public synchronized void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        play(findSample(sampleId));
    }

    /**
     * The switch is checked when scheduling and again after delay milliseconds have passed.
     */
    public void playSoundDelay(final Integer resourceId, long delay) {
        if (soundSwitch.isEnable()) {
            executor.schedule(new Runnable() {
                @Override public void run() {
                    playSound(resourceId);
                }
            }, delay, TimeUnit.MILLISECONDS);
        }
    }

    public void playSound(Integer resourceId) {
        if (soundSwitch.isEnable()) {
            playSound(resourceId, 0);
        }
    }

    /**
     * The loop count is stored only on the first request; later calls with a different loop reuse
     * the stored one.
     */
    public synchronized void playSound(Integer resourceId, int loop) {
        if (soundSwitch.isEnable()) {
            if (!sounds.containsKey(resourceId)) {
                // Played from onLoadComplete once loading is done
                int sampleId = soundPool.load(context, resourceId, 1);
                sounds.put(resourceId, new Sample(sampleId, loop));
            } else {
                play(sounds.get(resourceId));
            }
        }
    }

    private void play(Sample sample) {
        // Plays at full volume on both channels, priority 0 and normal rate; the returned stream
        // id replaces any earlier one.
        sample.streamId = soundPool.play(sample.id, 1.0f, 1.0f, 0, sample.loop, 1.0f);
    }

    /**
     * Stops only the most recent stream of this resource and ignores unknown ids.
     */
    public synchronized void stop(Integer resourceId) {
        Sample sample = sounds.get(resourceId);
        if (sample != null) {
            soundPool.stop(sample.streamId);
        }
    }

    private Sample findSample(int soundId) {
        for (Sample sample : sounds.values()) {
            if (sample.id == soundId) {
                return sample;
            }
        }
        return null;
    }
}
