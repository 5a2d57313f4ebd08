/*
 * Runs on its own thread for a sample just loaded by playSound. It waits on the shared lock up to
 * 1000 ms for SoundLoadWaiter's notifyAll, then plays once at finalVolume times the master volume
 * read at that moment. An interrupt is logged and the sound is skipped.
 */
package com.talbevan.piratesfight.client.sound;

import com.talbevan.piratesfight.client.logger.Logger;

class DelayedPlayTask implements Runnable {
    final SoundPlayerImpl outer;
    final Object lock;
    final Integer soundId;
    final float finalVolume;

    DelayedPlayTask(SoundPlayerImpl soundPlayerImpl, Object lock, Integer finalSoundId, float finalVolume) {
        this.outer = soundPlayerImpl;
        this.lock = lock;
        this.soundId = finalSoundId;
        this.finalVolume = finalVolume;
    }

    @Override
    public void run() {
        synchronized (lock) {
            try {
                lock.wait(1000L);
                outer.soundPool.play(soundId, finalVolume * outer.volume, finalVolume * outer.volume, 1, 0, 1.0f);
            } catch (InterruptedException e) {
                Logger.error("new Thread Sound: ", e, false);
            }
        }
    }
}
