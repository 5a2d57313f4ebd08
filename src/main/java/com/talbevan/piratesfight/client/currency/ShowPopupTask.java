/*
 * Runnable posted on the parent view by PopupToast.show. It shows the popup centered in the
 * parent's window with no offset, unless the popup is already showing or the activity is
 * finishing.
 */
package com.talbevan.piratesfight.client.currency;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

class ShowPopupTask implements Runnable {
    final PopupToast owner;
    final Activity activity;
    final View parent;

    ShowPopupTask(PopupToast popupToast, Activity activity, View parent) {
        this.owner = popupToast;
        this.activity = activity;
        this.parent = parent;
    }

    @Override
    public void run() {
        if (!owner.popup.isShowing() && !activity.isFinishing()) {
            owner.popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }
}
