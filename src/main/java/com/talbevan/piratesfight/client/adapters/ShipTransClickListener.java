/*
 * On a tap, toggles the ship's checked flag, updates the checkbox to match, then notifies the
 * adapter's callback with the ship and the checkbox view. The model changes first, so the callback
 * and any later rebind both see the new state.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

class ShipTransClickListener implements View.OnClickListener {
    final ShipTransAdapter adapter;
    final Ship ship;
    final ShipTransHolder holder;


    ShipTransClickListener(
            ShipTransAdapter adapterArg,
            Ship shipArg,
            ShipTransHolder holderArg) {
        adapter = adapterArg;
        ship = shipArg;
        holder = holderArg;
    }

    @Override
    public void onClick(View v) {
        ship.setChecked(!ship.isChecked());
        holder.checkbox.setSelected(ship.isChecked());
        adapter.callback.onItemClick(ship, holder.checkbox);
    }
}
