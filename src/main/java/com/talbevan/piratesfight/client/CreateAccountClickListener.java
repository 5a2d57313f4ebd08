/*
 * Shows a confirmation dialog about creating a new account. It fills the confirm_dialog layout
 * with the createNewAccount title and wires the close, yes and no views to listeners that each
 * receive this listener and the dialog; only yes goes on to send an auth request.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

class CreateAccountClickListener implements View.OnClickListener {

    final StartActivity activity;

    CreateAccountClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each click builds a new dialog, so every tap gets a fresh copy with fresh listeners.
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);

        // The no-title feature is requested before setContentView, because Android throws if a
        // window feature is requested after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_dialog);

        final View exit = dialog.findViewById(R.id.close);
        exit.setOnClickListener(new CreateAccountCloseListener(this, dialog));

        final TextView submitdialogtitle = (TextView) dialog.findViewById(R.id.title);
        submitdialogtitle.setText(activity.getResources().getString(R.string.createNewAccount));

        final View yes = dialog.findViewById(R.id.yes);
        yes.setOnClickListener(new CreateAccountYesListener(this, dialog));

        final View no = dialog.findViewById(R.id.no);
        no.setOnClickListener(new CreateAccountNoListener(this, dialog));

        dialog.show();
    }
}
