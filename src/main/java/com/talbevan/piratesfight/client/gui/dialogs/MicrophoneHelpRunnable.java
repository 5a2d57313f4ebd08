/*
 * Fills MessageManager's currently bound title and message views with the microphone help strings
 * from resources and makes the current layout visible. It records lastShownTime from
 * System.currentTimeMillis() and runs on the UI thread, posted by showMicrophoneHelp.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;

import com.talbevan.piratesfight.client.R;

class MicrophoneHelpRunnable implements Runnable {
    final MessageManager owner;

    MicrophoneHelpRunnable(MessageManager messageManager) {
        owner = messageManager;
    }

    @Override
    public void run() {
        owner.titleView.setText(owner.activity.getResources()
                .getString(R.string.microphone));
        owner.messageView.setText(owner.activity.getResources()
                .getString(R.string.microphone_help));
        owner.currentLayout.setVisibility(View.VISIBLE);
        owner.lastShownTime = System.currentTimeMillis();
    }
}
