/*
 * Builds and shows the rate-the-game confirmation on whichever screen is current when it runs. The
 * yes button goes to RateAppYesListener; no and close share DialogDismissLogListener and only
 * close the dialog.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

/**
 * Asks the player on the current screen to rate the game; yes sends the report and opens the
 * store page.
 */
class RateAppDialogTask implements Runnable {

    final PiratesFightApp app;

    RateAppDialogTask(PiratesFightApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        Activity activity = app.getCurrentActivity();
        // With no current screen, or one already finishing, nothing is shown, since the dialog
        // needs a live activity window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(activity, R.style.MyDialog);
        // The title bar is turned off before setContentView, the order Android requires for window
        // features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_dialog);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText(activity.getResources().getString(R.string.rateApp));
        dialog.findViewById(R.id.yes).setOnClickListener(new RateAppYesListener(app, dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new DialogDismissLogListener(app, dialog));
        dialog.findViewById(R.id.close).setOnClickListener(new DialogDismissLogListener(app, dialog));
        dialog.show();
    }
}
