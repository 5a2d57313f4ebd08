/*
 * Hides the whole respawn overlay. RespawnDialog.hide posts it to the UI thread, because Android
 * views must be changed there.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;

class HideDialogTask implements Runnable {

    final RespawnDialog owner;

    HideDialogTask(RespawnDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.respawnLayout.setVisibility(View.GONE);
    }
}
