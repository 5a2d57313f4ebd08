/*
 * Background loop that polls every 2.5 seconds while the start activity is running. When the
 * activity has been marked stopped, it clears the flag and calls reconnect.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.logger.Logger;

class ReconnectRunnable implements Runnable {

    final StartActivity activity;

    ReconnectRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (activity.running) {
            try {
                // The sleep comes before the check, so at most one reconnect happens per 2500 ms
                // tick. An interrupt is only logged, and the loop keeps going while running is
                // true.
                Thread.sleep(2500L);
                if (activity.stopped) {
                    activity.stopped = false;
                    activity.reconnect();
                }
            } catch (InterruptedException e) {
                Logger.error("initReconnectController error : ", e);
            }
        }
    }
}
