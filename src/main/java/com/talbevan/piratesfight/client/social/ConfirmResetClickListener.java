/*
 * Handles the "yes" button of the reset confirmation dialog built by ResetSettingsClickListener.
 * It restores default settings and then closes the dialog.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.PiratesFightApp;

class ConfirmResetClickListener implements View.OnClickListener {
    final ResetSettingsClickListener resetListener;

    private final Dialog dialog;

    ConfirmResetClickListener(ResetSettingsClickListener resetListener, Dialog dialog) {
        this.resetListener = resetListener;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // The order matters. MainTabView clears its settings, the app writes default preferences
        // (flag false, null extra), and loadSettings then rereads them so the checkboxes show the
        // defaults before the dialog closes.
        resetListener.mainTabView.resetSettings();
        PiratesFightApp.getInstance().applyPreferenceDefaults(resetListener.mainTabView.serverConnection, resetListener.mainTabView.activity, false, null);
        resetListener.mainTabView.loadSettings();
        this.dialog.dismiss();
    }
}
