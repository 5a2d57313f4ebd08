/*
 * OK button handler: it turns the activity's controls panel back on, then cancels the options
 * dialog; values are stored by the per-option listeners, not here.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.app.Dialog;
import android.view.View;

class OkListener implements View.OnClickListener {
    final Dialog dialog;
    final OptionsDialog owner;

    OkListener(OptionsDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.activity.controlsPanel.setEnabled(true);
        dialog.cancel();
    }

}
