/*
 * Handles the yes button of the SMS confirmation. It dismisses the dialog, sends the bank item's
 * text to the item's phone number through the default SmsManager, then calls onBack. The sent
 * status comes back to SmsResultReceiver as an SMS_SENT broadcast.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.view.View;

class SmsSendClickListener implements View.OnClickListener {
    final BankSmsClickListener parent;
    final Dialog dialog;

    SmsSendClickListener(BankSmsClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }

        SmsManager sms = SmsManager.getDefault();
        PendingIntent pIntent = PendingIntent.getBroadcast(parent.owner.owner.screen.activity, 0, new Intent("SMS_SENT"), 0);
        BroadcastReceiver sendReceiver = new SmsResultReceiver(this);
        // The receiver is registered before sendTextMessage, so a listener is already in place
        // when the SMS_SENT result arrives. A new receiver is registered on every send.
        parent.owner.owner.screen.activity.registerReceiver(sendReceiver, new IntentFilter("SMS_SENT"));
        // A null service center means the default one is used. A null delivery intent means only
        // the sent result is reported, not delivery.
        sms.sendTextMessage(parent.item.getPhoneNumber(), null, parent.item.getSmsText(), pIntent, null);
        // Closes the price list as soon as the send is queued, before any result arrives.
        parent.owner.owner.screen.onBack();
    }
}
