/*
 * On click, asks the activity to switch team ships by +1, the counterpart of SwitchLeftListener's
 * -1.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;

class SwitchRightListener implements View.OnClickListener {

    final RespawnDialog owner;

    SwitchRightListener(RespawnDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.activity.switchTeamShips(1);
    }
}
