/*
 * Hides whatever layout MessageManager's currentLayout holds when run executes, not when the task
 * was posted.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;

class HideMessageRunnable implements Runnable {
    final MessageManager owner;

    HideMessageRunnable(MessageManager messageManager) {
        owner = messageManager;
    }

    @Override
    public void run() {
        owner.currentLayout.setVisibility(View.GONE);
    }
}
