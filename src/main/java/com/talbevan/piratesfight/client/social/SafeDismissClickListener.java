/*
 * Click handler that dismisses its dialog only while the dialog is showing.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class SafeDismissClickListener implements View.OnClickListener {
    private final Dialog dialog;

    SafeDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // Any exception from the check or the dismissal is logged with its message and swallowed,
        // so the click handler never throws.
        try {
            if (this.dialog.isShowing())
                this.dialog.dismiss();
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
    }
}
