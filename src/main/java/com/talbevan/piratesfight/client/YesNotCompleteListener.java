package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

/** 
 * Class YesNotCompleteListener
 */
class YesNotCompleteListener implements View.OnClickListener {

    /** Instance of Dialog class */
    final Dialog dialog;

    /**
     * Constructor
     * @param resultRunnable ShipBlockResultRunnable instance
     * @param dialog Dialog instance to dismiss
     */
    YesNotCompleteListener(final ShipBlockResultRunnable resultRunnable, final Dialog dialog) {
        runnable = resultRunnable;
        this.dialog = dialog;
    }

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
    public void onClick(final View v) {
        // The clicked button is disabled at once, so a second tap cannot enter twice.
        v.setEnabled(false);
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception exc) {
            //nop
        }

        // Progress becomes visible because the flow goes on to enterBlockShip rather than ending
        // here.
        if (runnable.callback.activity instanceof TabsMainActivity) {
            ((TabsMainActivity) runnable.callback.activity).setProgressVisible(true);
        }

        // true is passed to enterBlockShip, the only caller shown that passes it.
        runnable.callback.helper.enterBlockShip(runnable.callback.activity, true);
    }

    /** Instance of ShipBlockResultRunnable class */
    final ShipBlockResultRunnable runnable;
}
