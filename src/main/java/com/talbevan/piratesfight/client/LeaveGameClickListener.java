/*
 * Dialog button listener that leaves the battle: it closes the dialog, sends a leave-game request
 * to the server and immediately tears the battle down locally.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.game.LeaveGameRequest;
import com.talbevan.piratesfight.client.bean.game.LeaveGameResponse;
import com.talbevan.piratesfight.client.net.WebSessionHolder;

class LeaveGameClickListener implements View.OnClickListener {

    final Activity3D activity;
    final Dialog dialog;

    LeaveGameClickListener(Activity3D activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissal failures are swallowed so the leave still goes ahead.
        try {
            if (dialog.isShowing()) dialog.dismiss();
        } catch (Exception ignored) {}
        LeaveGameRequest request = new LeaveGameRequest();
        WebSessionHolder.getWebSession().enqueue(new RequestTask(ServerConnection.leaveGameUrl, request, LeaveGameResponse.class,
                new LeaveGameCallback(this)));
        // Runs without waiting for the server reply, which LeaveGameCallback receives later.
        activity.leaveBattle();
    }

}
