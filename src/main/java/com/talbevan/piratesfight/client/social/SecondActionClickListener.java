/*
 * Click handler whose only work is asking its FleetTab to show the remove-fleet-by-owner dialog.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class SecondActionClickListener implements View.OnClickListener {
    final FleetTab screen;

    SecondActionClickListener(FleetTab screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.showRemoveFleetByOwnerDialog();
    }
}
