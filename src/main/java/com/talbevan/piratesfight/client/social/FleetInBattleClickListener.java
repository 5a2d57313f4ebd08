/*
 * On click, sends the FLEET_IN_BATTLE fleet action with param 0 through FleetTab and then
 * dismisses the dialog if it is showing. The request goes out before the dismiss, so it is sent
 * even if closing the dialog throws and gets logged.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.logger.Logger;

class FleetInBattleClickListener implements View.OnClickListener {

    final FleetTab screen;
    final Dialog dialog;

    FleetInBattleClickListener(FleetTab screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        screen.sendFleetAction(FleetAction.FLEET_IN_BATTLE, 0l);
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
    }

}
