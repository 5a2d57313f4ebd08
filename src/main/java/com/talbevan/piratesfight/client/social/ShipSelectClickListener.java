/*
 * Click handler for one ship entry that makes the ship at its index the default ship through the
 * game object.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.EnterGameSource;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

class ShipSelectClickListener implements View.OnClickListener {
    final MainTabView mainTabView;

    private final ClientData clientData;

    private final int index;

    private final Ship ship;

    private final View view;

    ShipSelectClickListener(MainTabView mainTabView, View view, Ship ship, int i, ClientData clientData) {
        this.mainTabView = mainTabView;
        this.view = view;
        this.ship = ship;
        this.index = i;
        this.clientData = clientData;
    }

    public void onClick(View v) {
        // Nothing happens when the entry's view is already selected, so tapping the current ship
        // sends no request.
        if (!this.view.isSelected()) {
            // The id passed is read from clientData's ship list at this index, not from the ship
            // field. The index must therefore lie within that list. The call passes false, 0L and
            // EnterGameSource.NONE.
            mainTabView.activity.getGame().setDefaultShip(mainTabView.activity, this.view, this.ship, this.index, ((Ship) this.clientData.getShipList().get(this.index)).getId(), false, 0L, EnterGameSource.NONE);
        }
    }
}
