/*
 * Turns a currency choice in the WebMoney spinner into a price request. Selecting any position
 * other than 0 hides the price list, closes the dialog, shows progress and hands a GET_PRICES
 * request for the chosen currency to the bank tab's loadWebMoneyItems.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.talbevan.piratesfight.client.bean.bank.BankWebMoneyCurrencyType;
import com.talbevan.piratesfight.client.bean.bank.BankWebMoneyRequest;
import com.talbevan.piratesfight.client.bean.bank.BankWebMoneyRequestType;

class WebMoneyCurrencySelectedListenerAlt implements AdapterView.OnItemSelectedListener
{
    final WebMoneyCurrencyDialogOpenerAlt parent;
    final Dialog dialog;

    WebMoneyCurrencySelectedListenerAlt(WebMoneyCurrencyDialogOpenerAlt webMoneyCurrencyDialogOpenerAlt, Dialog dialog)
    {
        super();
        parent = webMoneyCurrencyDialogOpenerAlt;
        this.dialog = dialog;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Position 0 is the placeholder entry; currencies start at 1
        if (position != 0)
        {
            this.parent.outer.priceList.setVisibility(View.GONE);
            // Dismiss errors are swallowed so the price request is still sent.
            try
            {
                if (dialog.isShowing())
                {
                    dialog.dismiss();
                }
            }
            catch (Exception exception) { }
            this.parent.outer.activity.setProgressVisible(true);
            BankWebMoneyRequest request = new BankWebMoneyRequest();
            // Spinner positions run one ahead of currency indexes: position 1 becomes valueOf(0),
            // position 2 becomes valueOf(1), and so on.
            request.setBankWebMoneyCurrencyType(BankWebMoneyCurrencyType.valueOf(position - 1));
            request.setBankWebMoneyRequestType(BankWebMoneyRequestType.GET_PRICES);
            this.parent.outer.loadWebMoneyItems(request);
        }
    }

    public void onNothingSelected(AdapterView<?> adapterView)
    {
    }
}
