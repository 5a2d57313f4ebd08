package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.bean.fleet.FleetAction;

class FleetReadyClickListener implements View.OnClickListener {

    final FleetTab screen;

    FleetReadyClickListener(FleetTab screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // A fleet member sends READY with param 0 and then opens the fleet panel. Anyone else gets
        // loading shown and waits for an auto fight.
        if (PiratesFightApp.getInstance().getClientData().getFleetInfo().isInFleet()) {
            screen.sendFleetAction(FleetAction.READY, 0l);
            screen.openFleetPanel();
        } else {
            screen.activity.setProgressVisible(true);
            screen.activity.getGame().startAutoFight(screen.activity);
        }
    }

}
