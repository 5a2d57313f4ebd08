/*
 * Key handler for the options dialog that treats the back key as a close: the controls come back
 * on and the dialog is dismissed.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final Dialog dialog;
    final OptionsDialog owner;

    BackKeyListener(OptionsDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        boolean result = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            owner.activity.controlsPanel.setEnabled(true);
            try {
                if (this.dialog.isShowing()) this.dialog.dismiss();


            } catch (Exception e) {
            }
            // Returning true consumes the back key even if dismissal threw; any other key returns
            // false and keeps its default handling.
            result = true;
        }

        return result;
    }

}
