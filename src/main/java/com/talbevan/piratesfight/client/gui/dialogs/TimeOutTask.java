/*
 * Ends the countdown display: it hides the number and its caption and shows the no-cost button. It
 * then arms the respawn button layout with a new request listener that sets respawnRequested.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;

class TimeOutTask implements Runnable {

    final RespawnDialog owner;

    TimeOutTask(RespawnDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.timeOutText.setVisibility(View.GONE);
        owner.respawnText.setVisibility(View.GONE);
        owner.noCostButton.setVisibility(View.VISIBLE);
        owner.respawnButtonLayout.setOnClickListener(new RespawnRequestListener(this));
    }
}
