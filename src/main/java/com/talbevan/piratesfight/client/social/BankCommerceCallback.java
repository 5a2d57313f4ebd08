/*
 * Receives the reply to a bank commerce request and handles neither outcome itself: each is
 * wrapped in a runnable and posted to the owner's activity UI thread. Each runnable gets this
 * callback, so it can reach the owner and the dialog.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.bank.BankCommerceResponse;

class BankCommerceCallback implements ResponseCallback {
    final BankTab owner;
    final Dialog dialog;

    BankCommerceCallback(BankTab owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onResponse(Object o) {
        // The cast assumes a BankCommerceResponse arrives here; any other type throws
        // ClassCastException before anything is posted.
        BankCommerceResponse response = (BankCommerceResponse) o;

        handleResponse(response);
    }

    public void handleResponse(BankCommerceResponse response) {
        owner.activity.runOnUiThread(new BankCommerceRunnable(this, response));
    }

    public void onError(ErrorResponse response) {
        owner.activity.runOnUiThread(new ErrorNotifyTask(this, response));
    }
}
