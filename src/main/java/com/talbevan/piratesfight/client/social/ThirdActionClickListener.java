/*
 * Click handler whose only work is asking its FleetTab to show the remove-fleet dialog.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class ThirdActionClickListener implements View.OnClickListener {
    final FleetTab screen;

    ThirdActionClickListener(FleetTab screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.showRemoveFleetDialog();
    }
}
