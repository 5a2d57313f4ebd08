package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.bank.BankCommerceResponse;

class BankCommerceRunnable implements Runnable {
    final BankCommerceCallback holder;
    final BankCommerceResponse response;

    BankCommerceRunnable(BankCommerceCallback parent, BankCommerceResponse resp) {
        holder=parent;
        response=resp;
    }

    @Override
    public void run() {
        // Only SUCCESS closes the dialog and takes the tab back from the price list. Any type with
        // no case here does nothing.
        switch (response.getBankCommercePurchaseResponseType()) {
            case SUCCESS:
                // Exceptions from dismissing are ignored, so the notification and the step back
                // still run.
                try {
                    if (holder.dialog.isShowing()) {
                        holder.dialog.dismiss();
                    }
                } catch (Exception ex) {}
                holder.owner.app.showNotification(holder.owner.activity, holder.owner.resources.getString(R.string.a1_success));
                holder.owner.onBack();
                break;
            case ERROR:
                // The server message is preferred, and the generic error string is used when the
                // message is null.
                if (response.getMsg()!=null) {
                    holder.owner.app.showNotification(holder.owner.activity, response.getMsg());
                } else {
                    holder.owner.app.showNotification(holder.owner.activity, holder.owner.resources.getString(R.string.a1_error));
                }
                break;
            case PHONE_ERROR:
                holder.owner.app.showNotification(holder.owner.activity, holder.owner.resources.getString(R.string.phone_error));
        }
    }
}
