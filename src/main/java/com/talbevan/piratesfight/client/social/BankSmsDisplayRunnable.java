/*
 * Builds the SMS price list on the UI thread from the items a BankSmsResponseListener received. It
 * shows the header with its background and title, inflates one bank_item row per item into the
 * screen's bankItemsList, then makes the price list visible, hides the content view and turns off
 * the progress indicator. All views, resources and formatters come from the listener's screen.
 * Each row's purchase view gets a BankSmsClickListener bound to that row's item.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.bank.BankSmsItem;
import com.talbevan.piratesfight.client.bean.bank.BankSmsResponse;

import java.util.List;

class BankSmsDisplayRunnable implements Runnable {
    final BankSmsResponseListener owner;
    final List<BankSmsItem> items;
    final BankSmsResponse response;

    BankSmsDisplayRunnable(BankSmsResponseListener owner, List<BankSmsItem> items, BankSmsResponse response) {
        this.owner = owner;
        this.items = items;
        this.response = response;
    }

    @Override
    public void run() {
        owner.screen.activity.getHeaderContainerView().setVisibility(View.VISIBLE);
        owner.screen.activity.getHeaderView().setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        owner.screen.title.setText(owner.screen.resources.getString(R.string.sms));
        
        // The list's weight sum equals the row count, for example 4 for four items.
        owner.screen.bankItemsList.setWeightSum(items.size());
        int i = 0;
        for (BankSmsItem item : items) {
            View priceView = owner.screen.layoutInflater.inflate(R.layout.bank_item, owner.screen.bankItemsList, false);
            // Rows alternate backgrounds by index: rows 0 and 2 use the first selector, rows 1 and
            // 3 the second.
            if (i % 2 == 0) {
                priceView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel_selector));
            } else {
                priceView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel_selector_1));
            }
            TextView countView = (TextView)priceView.findViewById(R.id.quantity);
            TextView wwwPriceView = (TextView)priceView.findViewById(R.id.price);
            TextView smsPriceView = (TextView)priceView.findViewById(R.id.priceForPearl);
            
            View selectItem = priceView.findViewById(R.id.purchaseView);
            selectItem.setOnClickListener(new BankSmsClickListener(this, item));

            String pearlCount = String.valueOf(item.getPearls());

            String currencyVar = null;

            // Only UAH and RUR get a currency label; for any other type currencyVar stays null,
            // which string concatenation prints as the text null.
            switch (item.getCurrencySmsType()) {
                case UAH:
                    currencyVar = owner.screen.resources.getString(R.string.currency_uah);
                    break;
                case RUR:
                    currencyVar = owner.screen.resources.getString(R.string.currency_rur);
                    break;
            }

            countView.setText(pearlCount);
            wwwPriceView = (TextView)wwwPriceView.findViewById(R.id.price);
            // The row's price is the cost divided by 100; with a cost of 1500 it reads 15 followed
            // by the currency label.
            wwwPriceView.setText((item.getCost() / 100) + " " + currencyVar);

            // The per-pearl price uses float division: a cost of 1500 over 30 pearls gives 0.5,
            // which priceFormat2 formats before it is inserted into the R.string.by template.
            smsPriceView.setText(owner.screen.resources.getString(R.string.by,
                            owner.screen.priceFormat2.format(item.getCost() / 100f / item.getPearls()) + " " + currencyVar));
            
            owner.screen.bankItemsList.addView(priceView);
            i++;
        }
        
        owner.screen.priceList.setVisibility(View.VISIBLE);
        owner.screen.contentView.setVisibility(View.GONE);

        owner.screen.activity.setProgressVisible(false);
    }
}
