package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

/** 
 * Class DismissDialogLoggingListener
 */
class DismissDialogLoggingListener implements View.OnClickListener {

    /** Instance of Dialog class */
    final Dialog dialog;

    /**
     * 
     * @param fightDialogHelper FightDialogHelper instance
     * @param dialog Dialog instance to dismiss
     */
    DismissDialogLoggingListener(final FightDialogHelper fightDialogHelper, final Dialog dialog) {
        helper = fightDialogHelper;
        this.dialog = dialog;
    }

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
    public void onClick(final View v) {
        // This listener only closes the dialog and leaves the progress indicator alone.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception exc) {
            // A failed dismiss is logged with its message and not rethrown.
            Logger.error("### dialog.dismiss()", exc.getMessage());
        }
    }

    /**instance of FightDialogHelper class */
    final FightDialogHelper helper;
}
