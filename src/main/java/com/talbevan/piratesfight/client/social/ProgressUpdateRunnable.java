/*
 * Applies a progress-action reply to the experience-transfer screen, running on the UI thread. It
 * stores the server's transfer prices and minimum experience in MarketUtils. It sums the
 * experience of the checked ships among the returned ids. From that sum it works out how many
 * whole minimum-sized batches can be transferred and what they cost. It then shows either the ship
 * list or an empty-state message, and reloads cannonBallListController with the ships from
 * getShipsWithExp.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

import java.util.List;

class ProgressUpdateRunnable implements Runnable {

        final ProgressResponseHandler handler;
        final ProgressActionResponse response;

        ProgressUpdateRunnable(ProgressResponseHandler handler, ProgressActionResponse response) {
                this.handler = handler;
                this.response = response;
        }

        @Override
        public void run() {
                MarketUtils.setPriceTransGame(response.getPriceGame());
                MarketUtils.setPriceTransReal(response.getPriceReal());
                int currentShipExp = handler.market.sumCheckedExp(response.getShipListIds());

                // Max and current experience both start at the summed total;
                // ShipExpEditorActionListener later caps a typed amount at the current value.
                MarketUtils.setMaxShipExp(currentShipExp);
                MarketUtils.setCurrentShipExp(currentShipExp);
                MarketUtils.setMinShipExp(response.getMinShipExp());

                // Integer division counts whole batches. For example, 250 experience with a
                // minimum of 100 gives 250 / 100 = 2, so a game price of 5 shows 10.
                handler.priceGameView.setText(String.valueOf(MarketUtils.getPriceTransGame() * (currentShipExp / MarketUtils.getMinShipExp())));
                handler.priceRealView.setText(String.valueOf(MarketUtils.getPriceTransReal() * (currentShipExp / MarketUtils.getMinShipExp())));

                // The field gets the largest multiple of the minimum that does not exceed the
                // total, so 250 gives 200; any total below the minimum gives 0.
                if (currentShipExp >= MarketUtils.getMinShipExp())
                        handler.countField.setText(String.valueOf(MarketUtils.getMinShipExp() * (currentShipExp / MarketUtils.getMinShipExp())));
                else
                        handler.countField.setText(String.valueOf(0));
                
                
                handler.countShipView.setText(String.valueOf(currentShipExp));
                // The returned ids are stored so that SendShipExpClickListener later sends only
                // ships found in this list.
                MarketUtils.setShipIdsList(response.getShipListIds());

                List<Ship> list = handler.market.getShipsWithExp(response.getShipListIds());
                // With no ships, the list is hidden and shipExpEmpty is shown with the minimum
                // amount. The transfer button, arrows and check-all control are enabled only in
                // the other branch.
                if (list.isEmpty()) {
                        handler.shipsListOldView.setVisibility(View.GONE);
                        handler.noShipsTextView.setText(handler.market.resources.getString(R.string.shipExpEmpty, MarketUtils.getMinShipExp()));
                        handler.noShipsView.setVisibility(View.VISIBLE);
                } else {
                        handler.shipsListOldView.setVisibility(View.VISIBLE);
                        handler.noShipsView.setVisibility(View.GONE);
                        handler.confirmTransferBtn.setEnabled(true);
                        handler.market.arrowLeftExpView.setEnabled(true);
                        handler.market.arrowRightExpView.setEnabled(true);
                        handler.market.checkAllView.setEnabled(true);
                }
                handler.market.cannonBallListController.clearItems();
                handler.market.cannonBallListController.appendItems(list.size(), list);

        }
}
