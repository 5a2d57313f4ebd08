/*
 * Dismisses the default-settings confirmation dialog and changes nothing else; the parent listener
 * reference is kept alongside the dialog.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class SwitchCancelClickListener implements View.OnClickListener {

    final SwitchSettingsClickListener parentListener;
    final Dialog dialog;


    SwitchCancelClickListener(SwitchSettingsClickListener parentListener,
                              Dialog dialog) {
        this.parentListener = parentListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
