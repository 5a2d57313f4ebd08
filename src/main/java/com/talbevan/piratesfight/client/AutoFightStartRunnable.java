/*
 * Posted to the UI thread on the first auto-fight response, it only calls the helper's tickTimer.
 */
package com.talbevan.piratesfight.client;

class AutoFightStartRunnable implements Runnable {
    private final AutoFightCallback callback;

    AutoFightStartRunnable(AutoFightCallback callback) {
        this.callback = callback;
    }

    public void run() {
        callback.controller.tickTimer();
    }
}
