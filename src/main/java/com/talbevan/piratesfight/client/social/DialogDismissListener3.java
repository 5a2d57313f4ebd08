/*
 * Close-button handler for the ignore dialog from TreeTabBase.showIgnoreDialog. It only dismisses
 * the dialog, so any toggled check states are dropped and no request is sent.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class DialogDismissListener3 implements View.OnClickListener {

    private final TreeTabBase tab;
    private final Dialog dialog;

    DialogDismissListener3(TreeTabBase tab, Dialog dialog) {
        this.tab = tab;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // An exception thrown while dismissing is logged instead of escaping the click handler.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
    }
}
