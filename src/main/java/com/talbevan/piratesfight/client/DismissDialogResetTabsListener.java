package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

/** 
 * Class DismissDialogResetTabsListener 
 */
class DismissDialogResetTabsListener implements View.OnClickListener {

    /** Activity instance */
    final Activity activity;

    /** Dialog instance to dismiss */
    final Dialog dialog;

    /** 
     * Constructor 
     * @param fightDialogHelper FightDialogHelper instance
     * @param activity Activity instance
     * @param dialog Dialog instance to dismiss
     */
    DismissDialogResetTabsListener(final FightDialogHelper fightDialogHelper, final Activity activity, final Dialog dialog) {
        helper = fightDialogHelper;
        this.activity = activity;
        this.dialog = dialog;
    }

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
    public void onClick(final View v) {
        // Progress is hidden before the dismiss attempt, so it is hidden even if dismiss throws.
        if (activity instanceof TabsMainActivity) {
            ((TabsMainActivity) activity).setProgressVisible(false);
        }

        // Any exception from dismissing is logged and swallowed, so a click on a dialog that has
        // already gone cannot crash the listener.
        try {
            // The isShowing check skips dialogs that are already closed.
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
