/*
 * Click listener that dismisses its dialog only while the dialog is showing. An exception from the
 * check or the dismiss is caught, and its message is logged as an error instead of leaving
 * onClick.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class DismissDialogLoggingListener2 implements View.OnClickListener {
    final FightDialogHelper manager;
    final Dialog customDialog;

    DismissDialogLoggingListener2(FightDialogHelper manager, Dialog customDialog) {
        this.manager = manager;
        this.customDialog = customDialog;
    }

    @Override
    public void onClick(View v) {
        try {
            if (customDialog.isShowing()) {
                customDialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());

        }
    }
}
