/*
 * Click handler whose onClick body is empty, so clicks on the view trigger no action.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class EmptyClickListener2 implements View.OnClickListener {

    final FleetTab fragment;

    EmptyClickListener2(FleetTab fleetFragment) {
        this.fragment = fleetFragment;
    }

    @Override
    public void onClick(View v) {
    }
}
