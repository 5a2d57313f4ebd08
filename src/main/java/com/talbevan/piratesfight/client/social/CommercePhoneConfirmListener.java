/*
 * Confirm handler of a phone-number dialog for a bank purchase. It reads the number typed into
 * amountField and stores it. If the number is not empty, it builds a PURCHASE commerce request for
 * the bank's item with that number and passes it, together with the dialog, to the owner's
 * sendCommerceRequest.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.bank.BankCommerceRequest;
import com.talbevan.piratesfight.client.bean.bank.BankCommerceRequestType;
import com.talbevan.piratesfight.client.net.PrefsStore;

class CommercePhoneConfirmListener implements View.OnClickListener{
        final EditText amountField;
        final Dialog dialog;
        final CommercePhoneDialogListener bank;
        CommercePhoneConfirmListener(CommercePhoneDialogListener bank, EditText amountField, Dialog dialog) {
                this.bank = bank;
                this.amountField = amountField;
                this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
                String number = amountField.getText().toString().trim();
                // The trimmed number is saved under commercePhoneNumber before it is validated, so
                // even an empty entry overwrites the stored value.
                PrefsStore.putValue("commercePhoneNumber", number);
                // A blank entry, including one made only of spaces since the text is trimmed,
                // shows phone_error and returns with the dialog still open and no request sent.
                if (number.length() == 0) {
                        bank.fragment.screen.owner.app.showNotification(bank.fragment.screen.owner.activity, bank.fragment.screen.owner.resources.getString(R.string.phone_error));
                        return;
                }
                BankCommerceRequest bankCommerceRequest = new BankCommerceRequest();
                bankCommerceRequest.setItemID(bank.item.getId());
                bankCommerceRequest.setPhoneNumber(number);
                bankCommerceRequest.setBankCommerceRequestType(BankCommerceRequestType.PURCHASE);
                bank.fragment.screen.owner.sendCommerceRequest(dialog, bankCommerceRequest);
        }
}
