/*
 * Click handler that opens the ship info panel for the stored ship goods. It selects the goods,
 * turns on cannon ball display and opens the base tab. It then shows the info and hidden panels,
 * swaps the header background, hides the content wrapper, closes the dialog and re-enables the
 * view.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;
import com.talbevan.piratesfight.client.logger.Logger;

class ShipInfoClickListener2 implements View.OnClickListener {
    final ShipMarketFragment owner;
    final ShipGoods goods;
    final Dialog dialog;
    final View view;

    ShipInfoClickListener2(ShipMarketFragment owner, ShipGoods goods, Dialog dialog, View view) {
        this.owner = owner;
        this.goods = goods;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // These fields are set before performClick, which calls the base tab's click listener
        // immediately, so that listener runs with the new values.
        owner.selectedShipGoods = goods;
        owner.showCannonBalls = true;
        owner.shipInfoBase.performClick();
        owner.shipInfoPanel.setVisibility(View.VISIBLE);
        owner.headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        owner.hiddenPanel.setVisibility(View.VISIBLE);
        owner.contentWrapperView.setVisibility(View.GONE);
        try {

            if (dialog.isShowing())
                dialog.dismiss();

        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
        view.setEnabled(true);
    }
}
