/*
 * Hides the abilities panel on click, reaching the activity through the InflateAbilitiesRunnable
 * that built the panel and attached this listener.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

class CloseAbilitiesButtonListener implements View.OnClickListener {
    CloseAbilitiesButtonListener(InflateAbilitiesRunnable inflateAbilitiesRunnable) {
        this.owner = inflateAbilitiesRunnable;
    }

    @Override
    public void onClick(View view) {
        owner.activity.hideAbilities();
    }

    private final InflateAbilitiesRunnable owner;
}
