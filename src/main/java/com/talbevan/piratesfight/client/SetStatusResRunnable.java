/*
 * Looks up the string for resourceId, shows it in the start activity's progress status text, and
 * invalidates that view so the new text is drawn.
 */
package com.talbevan.piratesfight.client;

class SetStatusResRunnable implements Runnable {

    final StartActivity activity;
    final int resourceId;

    SetStatusResRunnable(StartActivity activity, int i) {
        this.activity = activity;
        this.resourceId = i;
    }

    public void run() {
        activity.progressStateText.setText(activity.getResources().getString(resourceId));
        activity.progressStateText.invalidate();
    }
}
