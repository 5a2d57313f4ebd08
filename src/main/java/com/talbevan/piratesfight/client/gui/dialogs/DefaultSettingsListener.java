/*
 * Click handler for the default-settings entry: it opens a confirmation dialog whose close, yes
 * and no buttons each get a listener holding this object, so they can reach the options dialog and
 * its window.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talbevan.piratesfight.client.R;

class DefaultSettingsListener implements View.OnClickListener {
    final Dialog dialog;
    final OptionsDialog owner;

    DefaultSettingsListener(OptionsDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // A new confirmation is built on every click; the listeners get it as their own dialog,
        // while this object's dialog stays the options window.
        Dialog me = new Dialog(owner.activity, R.style.MyDialog);
        me.requestWindowFeature(Window.FEATURE_NO_TITLE);
        me.setContentView(R.layout.confirm_dialog);
        me.findViewById(R.id.close).setOnClickListener(new ConfirmCloseListener(this, me));
        ((TextView) me.findViewById(R.id.title)).setText(owner.activity.getResources().getString(R.string.switchDefaultSettings));
        me.findViewById(R.id.yes).setOnClickListener(new ConfirmYesListener(this, me));
        me.findViewById(R.id.no).setOnClickListener(new ConfirmNoListener(this, me));

        me.show();
    }
}
