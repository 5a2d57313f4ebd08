/*
 * Click handler that first hides the progress indicator of a TabsMainActivity host and then
 * dismisses the given dialog. Any exception from the dismissal is logged rather than thrown.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

/** 
 * Class DismissDialogResetTabsAltListener 
 */
class DismissDialogResetTabsAltListener implements View.OnClickListener {

    /** Activity instance */
    final Activity activity;

    /** Dialog instance to dismiss */
    final Dialog dialog;

    DismissDialogResetTabsAltListener(final FightDialogHelper fightDialogHelper, final Activity activity, final Dialog dialog) {
        helper = fightDialogHelper;
        this.activity = activity;
        this.dialog = dialog;
    }

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
    public void onClick(final View v) {
        // Other activity types get no progress change, but the dialog is still dismissed.
        if (activity instanceof TabsMainActivity) {
            ((TabsMainActivity) activity).setProgressVisible(false);
        }

        try {
            // The isShowing check avoids dismissing a dialog that is already gone, for example
            // after a second tap.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception exc) {
            // The error is logged under a fixed tag and swallowed, so the click handler never
            // throws.
            Logger.error("### dialog.dismiss()", exc.getMessage());
        }
    }

    /**instance of FightDialogHelper class */
    final FightDialogHelper helper;
}
