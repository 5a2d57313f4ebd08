package com.talbevan.piratesfight.client;

class PeriodicRefreshRunnable implements Runnable {

    final StartActivity activity;

    PeriodicRefreshRunnable(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public void run() {
        activity.refreshHint();
        activity.handler.postDelayed(activity.hintRunnable, 15000L);
    }
}
