/*
 * Shows the details of one drop item through the result panel when that item's view is clicked.
 * Each drop view holds its own instance with its own drop.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;

import com.talbevan.piratesfight.client.bean.game.statistic.Drop;

class DropClickListener implements View.OnClickListener {

    final FightResultPanel panel;
    final Drop drop;

    DropClickListener(FightResultPanel panel, Drop drop) {
        this.panel = panel;
        this.drop = drop;
    }

    @Override
    public void onClick(View v) {
        panel.showDropInfo(drop);
    }
}
