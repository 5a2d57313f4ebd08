/*
 * Shows the current countdown number and its caption and hides the no-cost respawn button. It
 * reads countdown when it runs, not when it is posted.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;

class ShowCountdownTask implements Runnable {

    final RespawnDialog owner;

    ShowCountdownTask(RespawnDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.timeOutText.setText(String.valueOf(owner.countdown));
        owner.timeOutText.setVisibility(View.VISIBLE);
        owner.respawnText.setVisibility(View.VISIBLE);
        owner.noCostButton.setVisibility(View.GONE);
    }
}
