package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

/** 
 * Class DismissDialogOwnerListener 
 */
class DismissDialogOwnerListener implements View.OnClickListener {

    /** Instance of Dialog class */
    final Dialog dialog;

    /** 
     * 
     * @param fightDialogHelper FightDialogHelper instance
     * @param dialog Dialog instance to dismiss
     */
    DismissDialogOwnerListener(final FightDialogHelper fightDialogHelper, final Dialog dialog) {
        helper = fightDialogHelper;
        this.dialog = dialog;
    }

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
    public void onClick(final View v) {
        // This listener only closes the dialog. The progress indicator is not touched.
        try {
            // The isShowing check skips a dialog that was already closed by another button.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception exc) {
            Logger.error("### dialog.dismiss()", exc.getMessage());
        }
    }

    /**instance of FightDialogHelper class */
    final FightDialogHelper helper;
}
