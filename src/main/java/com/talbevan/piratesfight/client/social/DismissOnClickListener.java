/*
 * Dismisses the message dialog on click; the shop field is stored but onClick never reads it.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class DismissOnClickListener implements View.OnClickListener{
    final MainTabView shop;
    final Dialog messageDialog;

    DismissOnClickListener(MainTabView shop, Dialog messageDialog) {
        this.shop = shop;
        this.messageDialog = messageDialog;
    }

    @Override
    public void onClick(View v) {
        messageDialog.dismiss();
    }
}
