package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

/**
 * This listener closes the dialog when the button is touched.
 */
class DialogOkSilentListener implements View.OnClickListener {

    /** The screen that owns the dialog. */
    final MainTabView screen;
    /**
     * This field is used as dialog that is closed when the button is touched.
     */
    final Dialog dialog;

    /** This constructor is used to pass screen and dialog to the listener. */
    DialogOkSilentListener(final MainTabView screen, final Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(final View v) {
        // Checks isShowing before dismissing. Any exception from dismiss is caught and ignored
        // without logging, so a failed close goes unnoticed.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            // Do nothing
        }
    }
}
