/*
 * Opens the app-wide award dialog for one award when that award's view is clicked, using the
 * result panel's activity as the dialog's context.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;

import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.bean.game.statistic.Award;

class AwardClickListener implements View.OnClickListener {

    final FightResultPanel panel;
    final Award award;

    AwardClickListener(FightResultPanel panel, Award award) {
        this.panel = panel;
        this.award = award;
    }

    @Override
    public void onClick(View v) {
        PiratesFightApp.getInstance().showAwardDialog(panel.activity, award);
    }
}
