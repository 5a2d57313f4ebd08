package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

/** 
 * Class CloseRepairDialogListener
 */
class CloseRepairDialogListener implements View.OnClickListener {

    /** Instance of Dialog class */
    final Dialog dialog;

    /**
     * Constructor
     * @param repairRunnable RepairForMoneyDialogRunnable instance
     * @param dialog Instance of Dialog class
     */
    CloseRepairDialogListener(final RepairForMoneyDialogRunnable repairRunnable, final Dialog dialog) {
        runnable = repairRunnable;
        this.dialog = dialog;
    }

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
    public void onClick(final View v) {
        // Dismiss failures are swallowed silently here, without logging.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception exc) {
            //nop
        }

        // Progress is hidden after the dismiss attempt, so closing returns the user to a usable
        // screen.
        if (runnable.activity instanceof TabsMainActivity) {
            ((TabsMainActivity) runnable.activity).setProgressVisible(false);
        }
    }

    /**Instance of RepairForMoneyDialogRunnable class */
    final RepairForMoneyDialogRunnable runnable;
}
