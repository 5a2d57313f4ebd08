/*
 * Raises the transfer experience by one minimum step as long as the result stays within the ship's
 * current experience, then rewrites the input and both prices.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;
import android.widget.TextView;

import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;

class ShipExpIncreaseListener implements View.OnClickListener {
    private final ShipMarketFragment shop;

    ShipExpIncreaseListener(ShipMarketFragment shop) {
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        try {
            int exp = Integer.parseInt(shop.transExpInput.getText().toString());
            if (exp > 0) {
                // Example with a step of 100 and 420 current: 300 becomes 400. At 400 the next
                // value, 500, would exceed 420, so 400 stays, yet the prices are still recomputed
                // for 4 steps. Zero, negative values and bad text change nothing.
                if (exp + MarketUtils.getMinShipExp() <= MarketUtils.getCurrentShipExp()) {
                    exp += MarketUtils.getMinShipExp();
                }
                shop.transExpInput.setText(String.valueOf(exp));
                shop.gameMoneyText.setText(String.valueOf(MarketUtils.getPriceTransGame() * (exp / MarketUtils.getMinShipExp())));
                shop.realMoneyText.setText(String.valueOf(MarketUtils.getPriceTransReal() * (exp / MarketUtils.getMinShipExp())));
            }
        } catch (Exception e) {}
    }
}
