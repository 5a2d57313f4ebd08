/*
 * Callback for a progress-action server request. It holds the views of the experience-transfer
 * screen that the follow-up work updates. Both results are posted with runOnUiThread: a reply goes
 * to ProgressUpdateRunnable and an error goes to ProgressErrorRunnable2. This way views are
 * touched only on the UI thread. Those runnables read the view fields stored here and the shared
 * market fragment.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;

class ProgressResponseHandler implements ResponseCallback
{
        /**
         * ProgressUpdateRunnable fills these views: both price labels, the amount field, the
         * total-experience label, the ship list with its empty-state views, and the transfer
         * button, which it enables.
         */
        final TextView priceGameView;
        final TextView priceRealView;
        final EditText countField;
        final TextView countShipView;
        final ShipMarketFragment market;
        final View shipsListOldView;
        final View confirmTransferBtn;
        final TextView noShipsTextView;
        final View noShipsView;
        ProgressResponseHandler(ShipMarketFragment market, TextView priceGameView, TextView priceRealView,
                        EditText countField, TextView countShipView, View shipsListOldView,
                        TextView noShipsTextView, View noShipsView, View confirmTransferBtn) 
        {
                this.market = market;
                this.priceGameView = priceGameView;
                this.priceRealView = priceRealView;
                this.countField = countField;
                this.countShipView = countShipView;
                this.shipsListOldView = shipsListOldView;
                this.noShipsView = noShipsView;
                this.noShipsTextView = noShipsTextView;
                this.confirmTransferBtn = confirmTransferBtn;
        }
        @Override
        public void onResponse(Object object) {handleResponse((ProgressActionResponse) object);}
        public void handleResponse(final ProgressActionResponse response) {

                market.activity.runOnUiThread(new ProgressUpdateRunnable(this, response));
        }

        @Override
        public void onError(ErrorResponse response) {
                market.activity.runOnUiThread(new ProgressErrorRunnable2(this, response));
        }

}
