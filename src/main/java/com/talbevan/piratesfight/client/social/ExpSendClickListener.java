/*
 * Sends the SEND_SHIP_EXP progress action to the server when its button is clicked. It collects
 * the IDs of the qualifying ships and builds the request with the stored experience amount and the
 * REALMONEY currency. It then enqueues the request on the fragment's server connection with an
 * ExpResponseListener, which handles the reply later, and closes the dialog without waiting for
 * the answer.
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

class ExpSendClickListener implements View.OnClickListener {
    final ShipMarketFragment owner;
    final View view;
    final int exp;
    final Dialog dialog;

    ExpSendClickListener(ShipMarketFragment owner, View view, int exp, Dialog dialog) {
        this.owner = owner;
        this.view = view;
        this.exp = exp;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Progress is shown before the request is queued. ExpResponseRunnable, ExpResponseCallback
        // or ExpResponseErrorRunnable hides it again, depending on the outcome.
        owner.activity.setProgressVisible(true);
        view.setEnabled(true);

        ProgressActionRequest request =
                new ProgressActionRequest(ProgressAction.SEND_SHIP_EXP);
        List<Long> list = new ArrayList<Long>();

        // add ship IDs
        for (Ship ship : owner.app.getClientData().getShipList()) {
            if (ship.isChecked()
                    && ship.getShipExperience() > 0
                    && MarketUtils.getShipIdsList().contains(ship.getIdGoods())) {
                list.add(ship.getIdGoods());
            }
        }

        request.setExp(exp);
        request.setMoneyType(CurrencyType.REALMONEY);
        request.setShipListIds(list);

        // The listener receives this object so the reply handlers can reach both the fragment and
        // this dialog.
        owner.serverConnection.enqueue(new RequestTask<ProgressActionRequest, ProgressActionResponse>(
                ServerConnection.progressActionUrl,
                request, ProgressActionResponse.class,
                new ExpResponseListener(ExpSendClickListener.this)
        ));

        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
    }
}
