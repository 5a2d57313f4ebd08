/*
 * "Yes" handler of the reset-to-defaults confirmation: it restores preference defaults, closes
 * both dialogs, then rebuilds the options dialog so it shows the reset values.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.PiratesFightApp;

class ConfirmYesListener implements View.OnClickListener {
    final Dialog dialog;
    final DefaultSettingsListener parent;

    ConfirmYesListener(DefaultSettingsListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Passes the options dialog's connection, activity and view map, which holds the rows
        // recorded by the last show().
        PiratesFightApp.getInstance().applyPreferenceDefaults(parent.owner.serverConnection, parent.owner.activity, true, parent.owner.views);

        try {
            if (parent.dialog.isShowing()) parent.dialog.dismiss();
        } catch (Exception e) {
        }
        dialog.dismiss();
        // reload the reset values and reopen the options dialog
        parent.owner.loadSettings();
        parent.owner.show();
    }
}
