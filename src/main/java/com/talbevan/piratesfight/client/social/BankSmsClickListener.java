/*
 * Opens a confirmation dialog for one SMS bank item when its view is tapped. Close and no only
 * dismiss the dialog, while yes hands it to SmsSendClickListener, which sends the item's message.
 * Each listener reaches the activity through owner.owner.screen.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.bank.BankSmsItem;

class BankSmsClickListener implements View.OnClickListener {
    final BankSmsDisplayRunnable owner;
    final BankSmsItem item;

    BankSmsClickListener(BankSmsDisplayRunnable owner, BankSmsItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Dialog pwindo = new Dialog(owner.owner.screen.activity, R.style.MyDialog);
        pwindo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pwindo.setContentView(R.layout.sms_dialog);
        ((TextView) pwindo.findViewById(R.id.simple_dialog_header)).setText(R.string.sms_alert_text);

        View v1 = pwindo.findViewById(R.id.close);

        v1.setOnClickListener(new DialogCloseClickListener3(this, pwindo));

        // The isDef view keeps its layout visibility unless the response flags a default number.
        // Every tap inflates a fresh dialog, so nothing carries over between taps.
        if (owner.response.isDefNumber()) {
            pwindo.findViewById(R.id.isDef).setVisibility(View.VISIBLE);
        }

        // v1 is reused for each button lookup, and each listener gets this object and the dialog
        // so it can reach the item and dismiss the dialog.
        v1 = pwindo.findViewById(R.id.yes);
        v1.setOnClickListener(new SmsSendClickListener(this, pwindo));

        v1 = pwindo.findViewById(R.id.no);
        v1.setOnClickListener(new DialogDismissListener(this, pwindo));

        pwindo.show();
    }
}
