/*
 * Closes a given dialog when a view is tapped. It dismisses the dialog only while it is still
 * showing, and ignores any exception the dismiss throws, so the click itself never fails.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener7 implements View.OnClickListener {

    final RatingFragment owner;
    final Dialog dialog;

    DialogDismissListener7(RatingFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            if (dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
