package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

/** 
 * Class NoNotCompleteListener
 */
class NoNotCompleteListener implements View.OnClickListener {

    /** Instance of Dialog class */
    final Dialog dialog;

    /**
     * Constructor
     * @param resultRunnable ShipBlockResultRunnable instance
     * @param dialog Dialog instance to dismiss
     */
    NoNotCompleteListener(final ShipBlockResultRunnable resultRunnable, final Dialog dialog) {
        runnable = resultRunnable;
        this.dialog = dialog;
    }

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
    public void onClick(final View v) {
        // Dismiss failures are swallowed silently.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception exc) {
            //nop
        }

        // Declining ends the flow without any request, so progress is hidden.
        if (runnable.callback.activity instanceof TabsMainActivity) {
            ((TabsMainActivity) runnable.callback.activity).setProgressVisible(false);
        }
    }

    /** instance of ShipBlockResultRunnable class */
    final ShipBlockResultRunnable runnable;
}
