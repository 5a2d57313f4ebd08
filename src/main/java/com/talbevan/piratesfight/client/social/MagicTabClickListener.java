/*
 * Shows the goods of a tapped magic tab and moves the selection highlight from the previously
 * selected magic tab to this one.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicGoods;

class MagicTabClickListener implements View.OnClickListener{
        final MagicGoods magicGoods;
        final ShipMarketFragment market;
        final View view;
        MagicTabClickListener(ShipMarketFragment market, MagicGoods magicGoods, View view) {
                this.magicGoods = magicGoods;
                this.market = market;
                this.view = view;
        }
        @Override
        public void onClick(View v) {
                market.showMagic(magicGoods);
                // The old tab is deselected and its menu_down_back made visible before
                // selectedMagicView is reassigned; the new tab then hides its own menu_down_back.
                // selectedMagicView must already hold a view.
                market.selectedMagicView.setSelected(false);
                market.selectedMagicView.findViewById(R.id.menu_down_back).setVisibility(View.VISIBLE);
                view.setSelected(true);
                market.selectedMagicView = view;
                market.selectedMagicView.findViewById(R.id.menu_down_back).setVisibility(View.INVISIBLE);
        }
}
