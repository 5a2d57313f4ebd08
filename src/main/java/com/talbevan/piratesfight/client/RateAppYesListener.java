/*
 * Yes button of the rate dialog: it closes the dialog if still showing, then calls app.rateApp,
 * which runs even if the dialog was already closed.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class RateAppYesListener implements View.OnClickListener {

    final PiratesFightApp app;
    final Dialog dialog;

    RateAppYesListener(PiratesFightApp app, Dialog dialog) {
        this.app = app;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        app.rateApp();
    }
}
