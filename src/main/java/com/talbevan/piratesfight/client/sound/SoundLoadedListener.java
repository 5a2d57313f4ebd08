/*
 * Load listener installed by init that sets the owner's loaded flag on any completion, whatever
 * the status.
 */
package com.talbevan.piratesfight.client.sound;

import android.media.SoundPool;

class SoundLoadedListener implements SoundPool.OnLoadCompleteListener {
    final SoundPlayerImpl outer;

    SoundLoadedListener(SoundPlayerImpl soundPlayerImpl) {
        this.outer = soundPlayerImpl;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        outer.loaded = true;
    }
}
