/*
 * When clicked, builds and shows a dialog without a title bar where the user enters a phone number
 * for a bank commerce item. The close and submit buttons each get their own listener. Both
 * listeners are given this object and the dialog, so they can reach the fragment and the item.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.bank.BankCommerceItem;

class CommercePhoneDialogListener implements View.OnClickListener {
    CommercePhoneDialogListener(BankItemsUpdater fragment, BankCommerceItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(fragment.screen.owner.activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bank_commerce_phone_layout);
        dialog.findViewById(R.id.close).setOnClickListener(new CloseCommerceDialogListener(this, dialog));
        final EditText phoneNumberField = (EditText) dialog.findViewById(R.id.phoneNumber);
        // The field is prefilled from the commercePhoneNumber preference. A missing key yields
        // null, which leaves the field empty.
        phoneNumberField.setText(fragment.screen.owner.prefs.getString("commercePhoneNumber", null));
        dialog.findViewById(R.id.submit).setOnClickListener(new CommercePhoneConfirmListener(this, phoneNumberField, dialog));
        dialog.show();
    }

    final BankItemsUpdater fragment;
    final BankCommerceItem item;
}
