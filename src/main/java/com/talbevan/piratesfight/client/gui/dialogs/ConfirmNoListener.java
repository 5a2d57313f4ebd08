/*
 * "No" handler of the reset-to-defaults confirmation: dismissing the confirmation is its only
 * effect, so no preference is reset and options stay open.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.app.Dialog;
import android.view.View;

class ConfirmNoListener implements View.OnClickListener {
    final Dialog dialog;
    final DefaultSettingsListener parent;

    ConfirmNoListener(DefaultSettingsListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
