/*
 * Receives the result broadcast of a sent SMS and turns its result code into a user notification
 * plus an info log line naming the item's phone number and SMS text. It reaches the tab through
 * the chain wrapper.parent.owner.owner.screen, and it reads the item from wrapper.parent. Only the
 * success case shows a localized string; the failure cases show fixed English text.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.LevelType;
import com.talbevan.piratesfight.client.logger.Logger;

class SmsResultReceiver extends BroadcastReceiver {

    final SmsSendClickListener wrapper;

    SmsResultReceiver(SmsSendClickListener wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Result codes other than the five handled here produce no notice and no log line.
        switch (getResultCode()) {
            // On success, the localized bank purchase message is shown.
            case Activity.RESULT_OK:
                wrapper.parent.owner.owner.screen.app.showNotification(wrapper.parent.owner.owner.screen.activity, wrapper.parent.owner.owner.screen.resources.getString(R.string.bank_purchase));
                Logger.info("Phone number=" + wrapper.parent.item.getPhoneNumber()
                        + ",smsText=" + wrapper.parent.item.getSmsText() + "result=RESULT_OK", LevelType.INFO);
                break;
            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                wrapper.parent.owner.owner.screen.app.showNotification(wrapper.parent.owner.owner.screen.activity, "Generic failure");
                Logger.info("Phone number=" + wrapper.parent.item.getPhoneNumber()
                        + ",smsText=" + wrapper.parent.item.getSmsText() + "result=Generic failure", LevelType.INFO);
                break;
            case SmsManager.RESULT_ERROR_NO_SERVICE:
                wrapper.parent.owner.owner.screen.app.showNotification(wrapper.parent.owner.owner.screen.activity, "No service");
                Logger.info("Phone number=" + wrapper.parent.item.getPhoneNumber()
                        + ",smsText=" + wrapper.parent.item.getSmsText() + "result=No service", LevelType.INFO);
                break;
            case SmsManager.RESULT_ERROR_NULL_PDU:
                wrapper.parent.owner.owner.screen.app.showNotification(wrapper.parent.owner.owner.screen.activity, "Null PDU");
                Logger.info("Phone number=" + wrapper.parent.item.getPhoneNumber()
                        + ",smsText=" + wrapper.parent.item.getSmsText() + "result=Null PDU", LevelType.INFO);
                break;
            case SmsManager.RESULT_ERROR_RADIO_OFF:
                wrapper.parent.owner.owner.screen.app.showNotification(wrapper.parent.owner.owner.screen.activity, "Radio off");
                Logger.info("Phone number=" + wrapper.parent.item.getPhoneNumber()
                        + ",smsText=" + wrapper.parent.item.getSmsText() + "result=Radio off", LevelType.INFO);
                break;
        }
    }
}
