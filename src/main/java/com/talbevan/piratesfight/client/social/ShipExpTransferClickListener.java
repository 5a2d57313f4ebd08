/*
 * Validates the typed experience amount before the transfer confirmation opens. An amount at or
 * above MarketUtils' minimum is passed with the view to market.showTransferDialog; any other
 * amount shows the minTransExp notice with the minimum.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;
import android.widget.EditText;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;

class ShipExpTransferClickListener implements View.OnClickListener
{
        final EditText countField;
        final ShipMarketFragment market;
        final View view;
        ShipExpTransferClickListener(ShipMarketFragment market, EditText field, View view) {
                this.market = market;
                this.countField = field;
                this.view = view;
        }
        @Override
        public void onClick(View v) {
                try {
                        int transValue = Integer.parseInt(countField.getText().toString());

                        // With a minimum of 100, typing 150 opens the dialog and 99 shows the
                        // notice; the amount is not checked against the current total here.
                        if (transValue >= MarketUtils.getMinShipExp()) {
                                market.showTransferDialog(transValue, view);
                        } else {
                                market.app.showNotification(market.activity, market.resources.getString(R.string.minTransExp, String.valueOf(MarketUtils.getMinShipExp())));
                        }

                } catch (Exception e) {
                        market.app.showNotification(market.activity, market.resources.getString(R.string.minTransExp, String.valueOf(MarketUtils.getMinShipExp())));
                }
        }
}
