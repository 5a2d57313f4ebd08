/*
 * Builds a titleless dialog on the UI thread that shows a location's description, with a go button
 * wired to GotoLocationClickListener, which carries on with entering the game.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.piratesfight.client.bean.game.LocationInfo;

class LocationInfoDialogRunnable implements Runnable {
    final LocationListCallback parent;
    final LocationInfo info;

    LocationInfoDialogRunnable(LocationListCallback parent, LocationInfo info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public void run() {
        Dialog customDialog = new Dialog(parent.activity, R.style.MyDialog);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setContentView(R.layout.location_info);
        // Back presses and outside taps do not close the dialog; closing is left to the go
        // button's listener.
        customDialog.setCancelable(false);
        TextView desc = (TextView) customDialog.findViewById(R.id.location_description);
        desc.setText(info.getDescription());
        Button gotoButton = (Button) customDialog.findViewById(R.id.button_goto_loc);
        gotoButton.setOnClickListener(new GotoLocationClickListener(this, customDialog));
        // Showing a dialog over a finishing activity can fail, so the dialog is skipped then. In
        // that case it never appears and the entry goes no further from here.
        if (!parent.activity.isFinishing()) {
            customDialog.show();
        }
    }
}
