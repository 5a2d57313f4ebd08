/*
 * Shows the communication error overlay with a message and starts its progress animation.
 */
package com.talbevan.piratesfight.client;

import android.view.View;
import android.widget.TextView;

class ShowErrorRunnable implements Runnable {
    ShowErrorRunnable(Activity3D activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // Nothing happens while the overlay is already shown, so repeated errors neither replace
        // the text nor restart the animation. A null message leaves the previous text in place.
        if (!activity.communicationErrorLayout.isShown()) {
            TextView textView = (TextView) activity.communicationErrorLayout.findViewById(R.id.error_text);
            if (textView != null && message != null) {
                textView.setText(message);
            }
            activity.setViewVisibility(activity.communicationErrorLayout, View.VISIBLE);
            activity.communicationProgress.start();
        }
    }

    private final Activity3D activity;

    private final String message;
}
