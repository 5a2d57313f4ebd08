/*
 * Sets the shop flag shipInfoBaseOnResume and opens the shop item for the ship's goods id, then
 * closes the dialog if it is showing and re-enables the stored view.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

class ShipBuyClickListener implements View.OnClickListener{
    final MainTabView shop;
    final Ship ship;
    final Dialog dialog;
    final View view;

    ShipBuyClickListener(MainTabView shop, Ship ship, Dialog dialog, View view) {
        this.shop = shop;
        this.ship = ship;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // Set before openShopItem so the flag is already true when that call runs.
        shop.shipInfoBaseOnResume = true;
        shop.activity.openShopItem(ship.getIdGoods());
        try {
            if (dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e){}
        this.view.setEnabled(true);
    }
}
