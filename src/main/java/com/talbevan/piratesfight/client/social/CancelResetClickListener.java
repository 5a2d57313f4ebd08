/*
 * Click handler for the reset dialog's "no" button that only dismisses the dialog it was given,
 * leaving every setting unchanged.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class CancelResetClickListener implements View.OnClickListener {
    private final Dialog dialog;

    CancelResetClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
