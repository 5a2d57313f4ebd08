/*
 * Toggles the check-all control for ship experience transfer. It flips its own selection, applies
 * the new state to every ship from getShipsWithExp, reloads the list with those ships, then fills
 * in the transfer amount and both prices or resets them to zero.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

import java.util.List;

class ShipCheckAllListener implements View.OnClickListener {
    final ShipMarketFragment fragment;

    ShipCheckAllListener(ShipMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The selection is flipped first, and every later step reads the new state.
        this.fragment.checkAllView.setSelected(!this.fragment.checkAllView.isSelected());
        List<Ship> ships = this.fragment.getShipsWithExp(MarketUtils.getShipIdsList());
        for (Ship ship : ships) {
            ship.setChecked(this.fragment.checkAllView.isSelected());
        }
        this.fragment.cannonBallListController.clearItems();
        // The list is cleared before appending, so it shows exactly the ships just updated instead
        // of adding duplicates.
        this.fragment.cannonBallListController.appendItems(ships.size(), ships);
        if (this.fragment.checkAllView.isSelected()) {
            // Each field is its per-step value times max/min, the number of minimum-sized steps in
            // the maximum. For example, min 100 and max 300 give 3 steps, so 300 is shown, and a
            // game price of 5 shows 15.
            this.fragment.transExpInput.setText(String.valueOf(MarketUtils.getMinShipExp() * (MarketUtils.getMaxShipExp() / MarketUtils.getMinShipExp())));
            this.fragment.gameMoneyText.setText(String.valueOf(MarketUtils.getPriceTransGame() * (MarketUtils.getMaxShipExp() / MarketUtils.getMinShipExp())));
            this.fragment.realMoneyText.setText(String.valueOf(MarketUtils.getPriceTransReal() * (MarketUtils.getMaxShipExp() / MarketUtils.getMinShipExp())));
            MarketUtils.setCurrentShipExp(MarketUtils.getMaxShipExp());
            return;
        }
        // Unchecking resets the stored amount and all three fields to zero.
        MarketUtils.setCurrentShipExp(0);
        this.fragment.transExpInput.setText("0");
        this.fragment.gameMoneyText.setText("0");
        this.fragment.realMoneyText.setText("0");
    }
}
