/*
 * Hides both team-ship switch arrows together, reversing ShowSwitchTask.
 * RespawnDialog.hideSwitchButtons posts it to the UI thread.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;

class HideSwitchTask implements Runnable {

    final RespawnDialog owner;

    HideSwitchTask(RespawnDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.switchLeftView.setVisibility(View.GONE);
        owner.switchRightView.setVisibility(View.GONE);
    }
}
