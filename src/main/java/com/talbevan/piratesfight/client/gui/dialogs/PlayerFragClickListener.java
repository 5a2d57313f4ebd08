/*
 * On click, looks up the player info for this frag through the result panel and passes it to the
 * panel's callback to show that player.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;

import com.talbevan.piratesfight.client.bean.game.statistic.PlayerFrag;

class PlayerFragClickListener implements View.OnClickListener {

    final FightResultPanel panel;
    final PlayerFrag frag;

    PlayerFragClickListener(FightResultPanel panel, PlayerFrag frag) {
        this.panel = panel;
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        panel.callback.showPlayer(panel.findPlayerInfo(frag));
    }
}
