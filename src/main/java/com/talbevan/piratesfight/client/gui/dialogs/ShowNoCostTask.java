package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;

class ShowNoCostTask implements Runnable {

    final RespawnDialog owner;

    ShowNoCostTask(RespawnDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Only the button is shown. The respawn request is armed only by TimeOutTask.
        owner.noCostButton.setVisibility(View.VISIBLE);
    }
}
