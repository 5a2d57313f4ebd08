/*
 * Confirm action of the experience-transfer dialog. It turns on the progress indicator and builds
 * a SEND_SHIP_EXP request with the chosen amount, GAMEMANEY as currency and the ids of the
 * qualifying ships. It queues the request on the market's server connection with a
 * SendShipExpResponseHandler whose parent is this listener. It then dismisses the dialog. The
 * reply is delivered to that handler, not to this method.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.RequestTask;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.bean.progress.ProgressAction;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionRequest;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.currency.CurrencyType;
import com.talbevan.piratesfight.client.logger.Logger;

import java.util.ArrayList;
import java.util.List;

class SendShipExpClickListener implements View.OnClickListener {

        final ShipMarketFragment market;
        final View view;
        /**
         * Amount to transfer, fixed at construction and sent unchanged as the request's exp.
         */
        final int expValue;
        final Dialog dialog;

        SendShipExpClickListener(ShipMarketFragment market, View view, int expValue, Dialog dialog) {
                this.market = market;
                this.view = view;
                this.expValue = expValue;
                this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {

                market.activity.setProgressVisible(true);
                view.setEnabled(true);
                ProgressActionRequest req = new ProgressActionRequest(ProgressAction.SEND_SHIP_EXP);
                List<Long> shipList = new ArrayList<Long>();
                // only checked ships that have experience and are known to the server
                for (Ship ship : market.app.getClientData().getShipList()) {
                        // For example, a checked ship with experience whose id was not in that
                        // reply is left out of the request.
                        if (ship.isChecked() && ship.getShipExperience() > 0 && MarketUtils.getShipIdsList().contains(ship
                                        .getIdGoods())) {
                                shipList.add(ship.getIdGoods());
                        }
                }
                req.setExp(expValue);
                req.setMoneyType(CurrencyType.GAMEMANEY);
                req.setShipListIds(shipList);
                market.serverConnection.enqueue(new RequestTask(ServerConnection.progressActionUrl, req, ProgressActionResponse.class , new SendShipExpResponseHandler(this)));
                // The dialog is dismissed only after the request is queued; the isShowing check
                // and the catch keep an already closed or detached dialog from throwing out of the
                // click.
                try {
                        if (dialog.isShowing())
                                dialog.dismiss();
                } catch (Exception e) {
                        Logger.error("### dialog.dismiss()", e.getMessage());
                }
        }
}
