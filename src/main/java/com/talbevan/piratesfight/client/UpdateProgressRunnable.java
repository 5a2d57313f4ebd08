/*
 * Copies the start activity's progressPercent and progressText into its progress bar and
 * byte-count text, then invalidates both so they redraw.
 */
package com.talbevan.piratesfight.client;

class UpdateProgressRunnable implements Runnable {

    final StartActivity activity;

    UpdateProgressRunnable(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public void run() {
        activity.progressBar.setProgress(activity.progressPercent);
        activity.progressBar.invalidate();
        activity.progressInBytesText.setText(activity.progressText);
        activity.progressInBytesText.invalidate();
    }
}
