/*
 * Reports the left-hand ability of an adapter row: row i maps to ability 2i, so a tap in row 3
 * selects ability 6.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

class FirstAbilityClickListener implements View.OnClickListener {
    FirstAbilityClickListener(AbilityAdapter abilityAdapter, int i) {
        this.owner = abilityAdapter;
        this.index = i;
    }

    @Override
    public void onClick(View view) {
        owner.activity.onAbilitySelected(index*2);
    }
    private final AbilityAdapter owner;
    private final int index;
}
