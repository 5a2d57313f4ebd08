/*
 * On click, sets the fleet tab's busyFlag to true and then has the activity open the social tab.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class FlagSetClickListener implements View.OnClickListener {

    final FleetTab fragment;

    FlagSetClickListener(FleetTab fleetFragment) {
        this.fragment = fleetFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.busyFlag = true;
        fragment.activity.openSocialTab();
    }
}
