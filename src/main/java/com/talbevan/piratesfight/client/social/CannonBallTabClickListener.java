/*
 * Shows the goods of a tapped cannonball tab and moves the selection highlight from the previously
 * focused tab to this one.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonBallGoods;

class CannonBallTabClickListener implements View.OnClickListener{
        final CannonBallGoods cannonBallGoods;
        final ShipMarketFragment market;
        final View view;
        CannonBallTabClickListener(ShipMarketFragment market, CannonBallGoods cannonBallGoods, View view) {
                this.cannonBallGoods = cannonBallGoods;
                this.market = market;
                this.view = view;
        }
        @Override
        public void onClick(View v) {
                market.showCannonBall(cannonBallGoods);
                // The old tab is deselected and its menu_down_back shown again before
                // focusedShopView is overwritten; after the swap, the same field refers to the new
                // tab, which hides its own menu_down_back. focusedShopView must already hold a
                // view.
                market.focusedShopView.setSelected(false);
                market.focusedShopView.findViewById(R.id.menu_down_back).setVisibility(View.VISIBLE);
                view.setSelected(true);
                market.focusedShopView = view;
                market.focusedShopView.findViewById(R.id.menu_down_back).setVisibility(View.INVISIBLE);
        }
}
