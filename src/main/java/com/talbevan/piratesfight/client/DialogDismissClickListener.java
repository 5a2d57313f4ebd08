/*
 * Closes a dialog from one of its buttons. The clicked view is disabled first, so further taps on
 * it do nothing, and the activity's busy flag is cleared before the dialog is dismissed.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

//Обработчик Dismiss диалогового окна
class DialogDismissClickListener implements View.OnClickListener {
    private Dialog dialog;
    private Activity3D activity;

    DialogDismissClickListener(Activity3D activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        view.setEnabled(false);
        activity.setBusy(false);
        // The dialog is dismissed only while it is showing, and any failure is only logged.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ex) {
            Logger.error("### dialog.dismiss()", ex.getMessage());
        }
    }
}
