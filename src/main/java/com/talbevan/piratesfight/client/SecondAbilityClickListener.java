/*
 * Reports the right-hand ability of an adapter row: row i maps to ability 2i+1, so a tap in row 3
 * selects ability 7.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

class SecondAbilityClickListener implements View.OnClickListener {
    SecondAbilityClickListener(AbilityAdapter abilityAdapter, int i) {
        this.owner = abilityAdapter;
        this.index = i;
    }

    @Override
    public void onClick(View view) {
        owner.activity.onAbilitySelected(index*2+1);
    }
    private final AbilityAdapter owner;
    private final int index;
}
