/*
 * Click handler that asks the player to confirm resetting settings to their defaults before
 * anything is changed.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talbevan.piratesfight.client.R;

class ResetSettingsClickListener implements View.OnClickListener {
    final MainTabView mainTabView;

    ResetSettingsClickListener(MainTabView mainTabView) {
        this.mainTabView = mainTabView;
    }

    public void onClick(View v) {
        // A new untitled dialog using the confirm_dialog layout is built on each click. Its close
        // and "no" buttons only dismiss it, and its "yes" button runs ConfirmResetClickListener.
        final Dialog dialog = new Dialog(mainTabView.activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_dialog);
        dialog.findViewById(R.id.close).setOnClickListener(new CloseDialogClickListener3(dialog));
        ((TextView) dialog.findViewById(R.id.title)).setText(mainTabView.activity.getResources().getString(R.string.switchDefaultSettings));
        // Passing this listener gives ConfirmResetClickListener access to mainTabView through its
        // field, as well as the dialog it must dismiss.
        dialog.findViewById(R.id.yes).setOnClickListener(new ConfirmResetClickListener(this, dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new CancelResetClickListener(dialog));
        dialog.show();
    }
}
