/*
 * Runs on the UI thread once the repeat requests for locations are used up. It resets the
 * manager's retryCount so a later entry can repeat again, hides the tabs progress indicator, and
 * shows the location error notice.
 */
package com.talbevan.piratesfight.client;

class LocationsErrorRunnable implements Runnable {
    final LocationListCallback parent;

    LocationsErrorRunnable(LocationListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.manager.retryCount = 0;
        if (parent.activity instanceof TabsMainActivity) {
            ((TabsMainActivity) parent.activity).setProgressVisible(false);
        }
        PiratesFightApp.getInstance().showNotification(parent.activity, parent.manager.resources.getString(R.string.errorLocations));
    }
}
