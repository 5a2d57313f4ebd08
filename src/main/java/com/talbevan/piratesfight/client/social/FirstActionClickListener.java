/*
 * Click handler whose only work is asking its FleetTab to show the invitation through
 * showInvitation.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class FirstActionClickListener implements View.OnClickListener {
    final FleetTab screen;

    FirstActionClickListener(FleetTab screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.showInvitation();
    }
}
