/*
 * Opens a title-less dialog with a currency spinner for WebMoney payments. The entries come from
 * the webMoneyCurrency array resource; choosing one triggers WebMoneyCurrencySelectedListener,
 * which closes the dialog and loads prices, while the close button only dismisses it.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.talbevan.piratesfight.client.R;

class WebMoneyCurrencyDialogOpener implements View.OnClickListener
{
    final BankTab outer;

    WebMoneyCurrencyDialogOpener(BankTab bankTab)
    {
        outer = bankTab;
    }

    public void onClick(View v)
    {
        Dialog dialog = new Dialog(outer.activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bank_web_money_currency_layout);
        dialog.findViewById(R.id.close).setOnClickListener(new WebMoneyDialogCloseListener(this, dialog));
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(outer.activity, R.array.webMoneyCurrency, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinner = (Spinner) dialog.findViewById(R.id.spinnerCurrency);
        // Android spinners report their initial selection at position 0, which the selected
        // listener skips, so the dialog stays open until the user picks a currency.
        spinner.setOnItemSelectedListener(new WebMoneyCurrencySelectedListener(this, dialog));
        spinner.setAdapter(adapter);
        dialog.show();
    }
}
