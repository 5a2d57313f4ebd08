/*
 * Closes the dialog it was given, if it is showing, and does nothing else on click. Any exception
 * raised by dismiss is swallowed after its message is logged, so the handler never propagates it.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class InviteDismissClickListener implements View.OnClickListener {

    final FleetTab screen;
    final Dialog dialog;

    InviteDismissClickListener(FleetTab screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
    }

}
