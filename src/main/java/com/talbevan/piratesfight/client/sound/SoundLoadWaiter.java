/*
 * Load-complete listener that wakes every thread waiting on the lock, whatever the sample or
 * status. playSound wraps it to filter by sample id, and notifyAll must run while holding the
 * lock's monitor.
 */
package com.talbevan.piratesfight.client.sound;

import android.media.SoundPool;

class SoundLoadWaiter implements SoundPool.OnLoadCompleteListener {
    final SoundPlayerImpl outer;
    final Object lock;

    SoundLoadWaiter(SoundPlayerImpl soundPlayerImpl, Object lock) {
        this.outer = soundPlayerImpl;
        this.lock = lock;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}
