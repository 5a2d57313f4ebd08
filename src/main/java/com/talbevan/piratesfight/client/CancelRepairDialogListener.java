package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

/** 
 * Class CancelRepairDialogListener
 */
class CancelRepairDialogListener implements View.OnClickListener {

    /** Instance of Dialog class */
    final Dialog dialog;

    /**
     * Constructor
     * @param repairRunnable RepairForMoneyDialogRunnable instance
     * @param dialog Dialog instance to dismiss
     */
    CancelRepairDialogListener(final RepairForMoneyDialogRunnable repairRunnable, final Dialog dialog) {
        runnable = repairRunnable;
        this.dialog = dialog;
    }

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
    public void onClick(final View v) {
        // Dismiss failures are swallowed silently, without logging.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception exc) {
            //nop
        }

        // Cancelling ends the entry flow, so the progress indicator is hidden.
        if (runnable.activity instanceof TabsMainActivity) {
            ((TabsMainActivity) runnable.activity).setProgressVisible(false);
        }
    }

    /** Instance of RepairForMoneyDialogRunnable class */
    final RepairForMoneyDialogRunnable runnable;
}
