package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.view.View;

import com.talbevan.piratesfight.client.bean.game.statistic.Award;

/**
 * Opens the detail dialog of the award bound to a cell of the awards layout.
 */
class AwardClickListener implements View.OnClickListener {

    final PiratesFightApp app;
    final Activity activity;
    final Award award;

    AwardClickListener(PiratesFightApp app, Activity activity, Award award) {
        this.app = app;
        this.activity = activity;
        this.award = award;
    }

    @Override
    public void onClick(View v) {
        app.showAwardDialog(activity, award);
    }
}
