/*
 * Shows the given text in the start activity's progress status text, then invalidates that view so
 * it redraws.
 */
package com.talbevan.piratesfight.client;

class SetStatusTextRunnable implements Runnable {

    final StartActivity activity;
    final String text;

    SetStatusTextRunnable(StartActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void run() {
        activity.progressStateText.setText(text);
        activity.progressStateText.invalidate();
    }
}
