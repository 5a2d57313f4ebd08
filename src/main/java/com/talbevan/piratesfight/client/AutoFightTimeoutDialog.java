/*
 * Builds and shows a dialog with no title that tells the player the auto-fight wait timed out. It
 * is posted to the UI thread after the stop runnable.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

class AutoFightTimeoutDialog implements Runnable {
    final AutoFightCallback callback;

    AutoFightTimeoutDialog(AutoFightCallback callback) {
        this.callback = callback;
    }

    public void run() {
        final Dialog timeoutDialog = new Dialog(callback.activity, R.style.MyDialog);
        // Android requires requestWindowFeature before setContentView and throws if the content is
        // already set.
        timeoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        timeoutDialog.setContentView(R.layout.autofight_timeout);
        // The close view and the OK button each get a listener built with this runnable and the
        // dialog.
        timeoutDialog.findViewById(R.id.close).setOnClickListener(new DismissDialogListener12(this, timeoutDialog));
        ((TextView) timeoutDialog.findViewById(R.id.location_description)).setText(R.string.autofightWaitTimeout);
        timeoutDialog.findViewById(R.id.button_ok).setOnClickListener(new DismissDialogClickListener(this, timeoutDialog));
        timeoutDialog.show();
    }
}
