package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

/** 
 * Class ConfirmRepairListener
 */
class ConfirmRepairListener implements View.OnClickListener {

    /** Instance of Dialog class */
    final Dialog dialog;

    /** Instance of View class */
    final View view;

    /**Instance of CheckBox class */
    final CheckBox checkBox;

    /**
     * Constructor
     * @param repairRunnable RepairForMoneyDialogRunnable instance
     * @param dialog Dialog instance to dismiss
     * @param view View instance to disable
     * @param checkBox CheckBox instance with information about auto repair
     */
    ConfirmRepairListener(final RepairForMoneyDialogRunnable repairRunnable, final Dialog dialog, final View view, final CheckBox checkBox) {
        runnable = repairRunnable;
        this.dialog = dialog;
        this.view = view;
        this.checkBox = checkBox;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public void onClick(final View v) {
        // Dismiss failures are swallowed silently, and repair still goes ahead.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception exc) {
            //nop
        }
        // The repair button is disabled before the request, so the same repair cannot be sent
        // twice.
        view.setEnabled(false);

        // The checkbox is read at the moment of confirmation, so the user's last toggle is what
        // gets passed. Progress is not hidden here.
        runnable.helper.repairShipAndEnter(runnable.activity, runnable.ship, runnable.locationId, runnable.source, checkBox.isChecked());
    }

    /** RepairForMoneyDialogRunnable class */
    final RepairForMoneyDialogRunnable runnable;
}
