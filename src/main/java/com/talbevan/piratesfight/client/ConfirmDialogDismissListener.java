/*
 * Confirms and then closes a dialog from one of its buttons. The activity is told of the
 * confirmation first, so the confirmation still runs if dismissing the dialog fails.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

//Обработчик Dismiss диалогового окна
class ConfirmDialogDismissListener implements View.OnClickListener {
    private Dialog dialog;
    private Activity3D activity;

    ConfirmDialogDismissListener(Activity3D activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.onDialogConfirm();
        // The dialog is dismissed only while it is showing. Any exception is logged with its
        // message and is not rethrown.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ex) {
            Logger.error("### dialog.dismiss()", ex.getMessage());
        }
    }
}
