package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

/** 
 * Class CloseNotCompleteDialogListener
 */
class CloseNotCompleteDialogListener implements View.OnClickListener {

    /** Instance of Dialog class */
    final Dialog dialog;

    /**
     * Constructor
     * @param resultRunnable ShipBlockResultRunnable instance
     * @param dialog Dialog instance to dismiss
     */
    CloseNotCompleteDialogListener(final ShipBlockResultRunnable resultRunnable, final Dialog dialog) {
        runnable = resultRunnable;
        this.dialog = dialog;
    }

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
    public void onClick(final View v) {
        // Progress is hidden first, so the screen is usable even if dismissal fails.
        if (runnable.callback.activity instanceof TabsMainActivity) {
            ((TabsMainActivity) runnable.callback.activity).setProgressVisible(false);
        }

        // Dismiss failures are swallowed silently.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception exc) {
            //nop
        }
    }

    /** instance of ShipBlockResultRunnable class */
    final ShipBlockResultRunnable runnable;
}
