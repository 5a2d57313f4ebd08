/*
 * Click handler that disables a given view, dismisses the dialog and, when the host is a
 * TabsMainActivity, opens its bank screen.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

/** 
 * Class EnableButtonDismissDialogListener 
 */
class EnableButtonDismissDialogListener implements View.OnClickListener {

    EnableButtonDismissDialogListener(final FightDialogHelper fightDialogHelper, final View view, final Dialog dialog, final Activity activity) {
        helper = fightDialogHelper;
        this.view = view;
        this.dialog = dialog;
        this.activity = activity;
    }

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
    public void onClick(final View v) {
        // The passed view is disabled before anything else, so it stops accepting clicks while
        // this one is handled.
        view.setEnabled(false);

        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception exc) {
            // A failed dismiss is only logged and does not stop the bank from opening.
            Logger.error("### dialog.dismiss()", exc.getMessage());
        }

        // Only a TabsMainActivity host opens the bank; on other activities the tap just closes the
        // dialog.
        if (activity instanceof TabsMainActivity) {
            ((TabsMainActivity) activity).openBank();
        }
    }

    final FightDialogHelper helper;
    final View view;
    final Dialog dialog;
    final Activity activity;
}
