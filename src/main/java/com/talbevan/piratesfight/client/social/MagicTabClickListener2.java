/*
 * Switches the ship info panel to its magic tab. It refreshes the magic slots, sets the title,
 * hides the subtitle and arrow, and shows the magic view. It then marks the magic tab selected
 * while deselecting the other three tabs and hiding their views.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.R;

class MagicTabClickListener2 implements View.OnClickListener {
    final ShipMarketFragment owner;

    MagicTabClickListener2(ShipMarketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.refreshMagicSlots();

        owner.title.setText(owner.resources.getString(R.string.shop_magic));
        owner.subtitle.setVisibility(View.GONE);
        owner.arrowView.setVisibility(View.GONE);
        owner.shipInfoMagicView.setVisibility(View.VISIBLE);

        owner.shipInfoMagic.setSelected(true);
        owner.shipInfoPirates.setSelected(false);
        owner.shipInfoModule.setSelected(false);
        owner.shipInfoBase.setSelected(false);

        owner.shipInfoPiratesView.setVisibility(View.GONE);
        owner.shipInfoModulesView.setVisibility(View.GONE);
        owner.shipInfoBaseView.setVisibility(View.GONE);
    }
}
