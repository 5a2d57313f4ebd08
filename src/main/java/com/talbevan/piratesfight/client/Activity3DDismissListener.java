/*
 * Click handler that closes the dialog it was given, but only if that dialog is still showing.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class Activity3DDismissListener implements View.OnClickListener {

    final Activity3D activity;
    final Dialog dialog;

    Activity3DDismissListener(Activity3D activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Any exception from isShowing or dismiss is swallowed, so a failed close never escapes
        // the click handler.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
