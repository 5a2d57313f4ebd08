/*
 * Lowers the experience amount in the transfer input by one minimum step, never going below that
 * minimum. Both prices are then recomputed from the number of whole steps.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;
import android.widget.TextView;

import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;

class ShipExpDecreaseListener implements View.OnClickListener {
    private final ShipMarketFragment shop;

    ShipExpDecreaseListener(ShipMarketFragment shop) {
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        try {
            int exp = Integer.parseInt(shop.transExpInput.getText().toString());
            // Example with a step of 100: 350 becomes 250, priced at 2 steps; 150 or 200 become
            // 100; 100 or less is left unchanged. Non-numeric text throws, and the catch ignores
            // it.
            if (exp > MarketUtils.getMinShipExp()) {
                if (exp - MarketUtils.getMinShipExp() > MarketUtils.getMinShipExp()) {
                    exp -= MarketUtils.getMinShipExp();
                } else {
                    exp = MarketUtils.getMinShipExp();
                }
                shop.transExpInput.setText(String.valueOf(exp));
                shop.gameMoneyText.setText(String.valueOf(MarketUtils.getPriceTransGame() * (exp / MarketUtils.getMinShipExp())));
                shop.realMoneyText.setText(String.valueOf(MarketUtils.getPriceTransReal() * (exp / MarketUtils.getMinShipExp())));
            }
        } catch (Exception e) {}
    }
}
