/*
 * Runnable that PopupToast.show posts with a delay to dismiss the popup; it is skipped once the
 * activity is finishing.
 */
package com.talbevan.piratesfight.client.currency;

import android.app.Activity;

class DismissPopupTask implements Runnable {
    final PopupToast owner;
    final Activity activity;

    DismissPopupTask(PopupToast popupToast, Activity activity) {
        this.owner = popupToast;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            owner.popup.dismiss();
        }
    }
}
