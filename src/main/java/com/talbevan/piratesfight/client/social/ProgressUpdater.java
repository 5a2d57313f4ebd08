/*
 * Runnable that copies the sound sensor's decibel reading into the sound meter bar and schedules
 * refreshRunnable again.
 */
package com.talbevan.piratesfight.client.social;

class ProgressUpdater implements Runnable {
    final MainTabView mainTabView;

    ProgressUpdater(MainTabView mainTabView) {
        this.mainTabView = mainTabView;
    }

    public void run() {
        // The float reading is truncated to an int, so 41.9 becomes 41 on the bar.
        mainTabView.soundMeterBar.setProgress((int) mainTabView.mSensor.getDecibels());
        // Posting refreshRunnable 300 ms later on uiHandler continues the chain of polls that
        // VoiceDetectionTouchListener starts after calling mSensor.start.
        mainTabView.uiHandler.postDelayed(mainTabView.refreshRunnable, 300);
    }
}
