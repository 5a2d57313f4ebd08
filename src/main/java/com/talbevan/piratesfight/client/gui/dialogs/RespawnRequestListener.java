/*
 * Sets the owning RespawnDialog's respawnRequested flag on click. It reaches the dialog through
 * the timeout task that installed it.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;

class RespawnRequestListener implements View.OnClickListener {

    final TimeOutTask owner;

    RespawnRequestListener(TimeOutTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.owner.respawnRequested = true;
    }
}
