/*
 * Makes both team-ship switch arrows visible on the UI thread; HideSwitchTask reverses this.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;

class ShowSwitchTask implements Runnable {

    final RespawnDialog owner;

    ShowSwitchTask(RespawnDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.switchLeftView.setVisibility(View.VISIBLE);
        owner.switchRightView.setVisibility(View.VISIBLE);
    }
}
