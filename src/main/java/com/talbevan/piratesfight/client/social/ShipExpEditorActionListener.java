/*
 * When an editor action fires on the experience field, it caps the typed amount at MarketUtils'
 * current ship experience.
 */
package com.talbevan.piratesfight.client.social;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;

class ShipExpEditorActionListener implements TextView.OnEditorActionListener{
        final ShipMarketFragment market;
        final EditText field;
        
        ShipExpEditorActionListener(ShipMarketFragment market, EditText field) {
                this.market = market;
                this.field = field;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                try {
                        // With a current total of 250, typing 300 resets the field to 250. Text
                        // that does not parse as an integer is left as typed because the empty
                        // catch ignores the failure.
                        if (Integer.parseInt(v.getText().toString()) > MarketUtils.getCurrentShipExp())
                                field.setText(String.valueOf(MarketUtils.getCurrentShipExp()));
                 
                } catch(Exception e) {}
                 // Returning false leaves the action unconsumed, so the keyboard's default
                 // handling still runs.
                 return false;
        }
}
