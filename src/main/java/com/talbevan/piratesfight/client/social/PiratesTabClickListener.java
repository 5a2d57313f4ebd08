/*
 * Switches the ship info panel to its pirates tab. It sets the title, hides the subtitle and
 * arrow, shows the pirates view, selects only the pirates tab, and hides the module, base and
 * magic views. Unlike the magic tab, it refreshes no data first.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.R;

class PiratesTabClickListener implements View.OnClickListener {
    final ShipMarketFragment owner;

    PiratesTabClickListener(ShipMarketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.title.setText(owner.resources.getString(R.string.shop_pirates));
        owner.subtitle.setVisibility(View.GONE);
        owner.arrowView.setVisibility(View.GONE);
        owner.shipInfoPiratesView.setVisibility(View.VISIBLE);

        owner.shipInfoPirates.setSelected(true);
        owner.shipInfoMagic.setSelected(false);
        owner.shipInfoModule.setSelected(false);
        owner.shipInfoBase.setSelected(false);

        owner.shipInfoModulesView.setVisibility(View.GONE);
        owner.shipInfoBaseView.setVisibility(View.GONE);
        owner.shipInfoMagicView.setVisibility(View.GONE);
    }
}
