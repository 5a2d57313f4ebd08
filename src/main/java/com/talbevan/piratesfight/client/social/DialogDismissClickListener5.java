/*
 * Click handler that closes the given dialog while it is still showing. It swallows any exception
 * from dismiss, so the click itself never throws.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener5 implements View.OnClickListener {
    final Dialog dialog;
    final RatingFragment fragment;

    DialogDismissClickListener5(RatingFragment parent, Dialog dialog) {
        fragment=parent;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ex) {}
    }
}
