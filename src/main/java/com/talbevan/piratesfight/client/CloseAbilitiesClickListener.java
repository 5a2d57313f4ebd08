/*
 * Hides the abilities panel when its close strip is tapped, using the activity held by the
 * InflateAbilitiesRunnable that attached it.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

class CloseAbilitiesClickListener implements View.OnClickListener {
    CloseAbilitiesClickListener(InflateAbilitiesRunnable inflateAbilitiesRunnable) {
        this.owner = inflateAbilitiesRunnable;
    }

    @Override
    public void onClick(View view) {
        owner.activity.hideAbilities();
    }

    private final InflateAbilitiesRunnable owner;
}
