/*
 * Close-button handler of the reset-to-defaults confirmation: it only dismisses that confirmation,
 * so the options dialog and all settings stay unchanged.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.app.Dialog;
import android.view.View;

class ConfirmCloseListener implements View.OnClickListener {
    final Dialog dialog;
    final DefaultSettingsListener parent;

    ConfirmCloseListener(DefaultSettingsListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
