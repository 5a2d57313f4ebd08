/*
 * Refreshes the start activity's hint and schedules the activity's refresh runnable again on its
 * handler.
 */
package com.talbevan.piratesfight.client;

class PeriodicRefreshRunnable implements Runnable {

    final StartActivity activity;

    PeriodicRefreshRunnable(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public void run() {
        activity.refreshHint();
        // Reposts after 15000 ms, so the hint refreshes every 15 seconds; the loop ends only if
        // the runnable is removed from the handler.
        activity.handler.postDelayed(activity.refreshRunnable, 15000L);
    }
}
