/*
 * Switches the ship info panel to the modules tab. It shows the ship cannons, the info header, the
 * arrow and the modules view. It marks the module tab as selected, clears the pirates, magic and
 * base tabs, and hides the base, pirates and magic sections.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class TabSelectListener implements View.OnClickListener{
        final ShipMarketFragment market;
        TabSelectListener(ShipMarketFragment market) {
                this.market = market;
        }
        @Override
        public void onClick(View v) {
                market.showShipCannons();
                market.infoHeaderView.setVisibility(View.VISIBLE);
                market.infoArrowView.setVisibility(View.VISIBLE);
                market.shipInfoModulesView.setVisibility(View.VISIBLE);
                // Only one of the four tab views is left selected, matching the single info
                // section that stays visible.
                market.shipInfoModule.setSelected(true);
                market.shipInfoPirates.setSelected(false);
                market.shipInfoMagic.setSelected(false);
                market.shipInfoBase.setSelected(false);
                market.shipInfoBaseView.setVisibility(View.GONE);
                market.shipInfoPiratesView.setVisibility(View.GONE);
                market.shipInfoMagicView.setVisibility(View.GONE);
        }
}
