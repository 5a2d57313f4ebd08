/*
 * On click, dismisses the held dialog if it is showing, logging any failure, and then re-enables
 * the view stored at construction.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class DialogDismissClickListener implements View.OnClickListener {
    final TreeTabBase owner;
    final Dialog dialog;
    final View view;

    DialogDismissClickListener(TreeTabBase owner, Dialog dialog, View view) {
        this.owner = owner;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
        // This is the stored field, not the clicked view passed to onClick, which shadows it under
        // the same name.
        this.view.setEnabled(true);
    }
}
