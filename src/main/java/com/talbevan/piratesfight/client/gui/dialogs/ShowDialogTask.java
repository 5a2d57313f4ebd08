/*
 * Makes the respawn overlay visible and clears the respawn button's listener, so clicks do nothing
 * until TimeOutTask installs a new one.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;

class ShowDialogTask implements Runnable {

    final RespawnDialog owner;

    ShowDialogTask(RespawnDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.respawnLayout.setVisibility(View.VISIBLE);
        owner.respawnButtonLayout.setOnClickListener(null);
    }
}
