/*
 * On click, only asks FleetTab to show its training view and passes no data along.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final FleetTab panel;

    RefreshClickListener(FleetTab panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.showTrainingView();
    }

}
