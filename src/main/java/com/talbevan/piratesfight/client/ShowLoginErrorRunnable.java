/*
 * Shows the errorLoginOrPassword5sym notification on the start activity; unlike the auth error
 * paths it leaves the loading state unchanged.
 */
package com.talbevan.piratesfight.client;

class ShowLoginErrorRunnable implements Runnable {

    final StartActivity activity;

    ShowLoginErrorRunnable(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public void run() {
        PiratesFightApp.getInstance().showNotification(activity, activity.getResources().getString(R.string.errorLoginOrPassword5sym));
    }
}
