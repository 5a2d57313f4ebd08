/*
 * Closes the given profile-tab dialog when its view is clicked, but only while the dialog is still
 * showing.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener22 implements View.OnClickListener {

    DismissDialogClickListener22(ProfileTab fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Any exception from the isShowing check or from dismiss is caught and ignored, so the
        // click handler never throws.
        try {
            if (dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e) {
        }
    }

    final ProfileTab fragment;
    final Dialog dialog;
}
