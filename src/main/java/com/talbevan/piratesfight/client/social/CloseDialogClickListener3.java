/*
 * Click handler for the close button of the reset confirmation dialog that only dismisses that
 * dialog.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class CloseDialogClickListener3 implements View.OnClickListener {
    private final Dialog dialog;

    CloseDialogClickListener3(Dialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
