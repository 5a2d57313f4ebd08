/*
 * Builds the WebMoney price list on the UI thread. It shows the tab's top panel and title, then
 * inflates one striped row per item whose purchase view opens the WebMoney dialog for that item.
 * The currency of the originating request decides each row's price text and rounding, while the
 * per-pearl price is computed the same way for every currency. Finally the content view is
 * replaced by the price list and progress is hidden.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.bank.BankWebMoneyItem;

import java.util.Iterator;
import java.util.List;

class WebMoneyItemsUiUpdate implements Runnable
{
	final WebMoneyResponseHandler parent;
	final List items;

	WebMoneyItemsUiUpdate(WebMoneyResponseHandler parent, List items)
	{
		this.parent = parent;
		this.items = items;
	}

	public void run()
	{
		this.parent.tab.topPanel.setVisibility(View.VISIBLE);
		this.parent.tab.headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
		this.parent.tab.title.setText(this.parent.tab.resources.getString(R.string.web_money));
		this.parent.tab.bankItemsList.setWeightSum(this.items.size());
		Iterator iterator = this.items.iterator();
		int n = 0;
		while (iterator.hasNext())
		{
			final BankWebMoneyItem item = (BankWebMoneyItem)iterator.next();
			View row = this.parent.tab.layoutInflater.inflate(R.layout.bank_item, this.parent.tab.bankItemsList, false);
			if (n % 2 == 0)
				row.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel_selector));
			else
				row.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel_selector_1));
			TextView quantityView = (TextView)row.findViewById(R.id.quantity);
			TextView priceView = (TextView)row.findViewById(R.id.price);
			TextView pricePerPearlView = (TextView)row.findViewById(R.id.priceForPearl);
			row.findViewById(R.id.purchaseView).setOnClickListener(new WebMoneyItemClickListener(this, item));
			quantityView.setText(String.valueOf(item.getPearls()));
			String currencyName = null;
			// For any other currency the price view keeps its inflated text and currencyName stays null.
			switch (parent.request.getBankWebMoneyCurrencyType())
			{
			case USD:
				currencyName = parent.tab.resources.getString(R.string.currency_usd);
				// USD passes the full price to the formatter and wraps it in the "by" string, e.g.
				// 299 becomes 2.99 before formatting.
				priceView.setText(parent.tab.resources.getString(R.string.by, parent.tab.priceFormat2.format(item.getPrice() / 100.0F) + " " + currencyName));
				break;
			case UAH:
				// prices are in hundredths; larger amounts are rounded down to tens or hundreds
				int i = item.getPrice() / 100 > 1000 ? (int)(item.getPrice() / 100.0F - item.getPrice() / 100.0F % 100.0F) : item.getPrice() / 100 > 100 ? (int)(item.getPrice() / 100.0F - item.getPrice() / 100.0F % 10.0F) : item.getPrice() / 100;
				currencyName = parent.tab.resources.getString(R.string.currency_uah);
				priceView.setText(i + " " + currencyName);
				break;
			case RUR:
				currencyName = parent.tab.resources.getString(R.string.currency_rur);
				// Unlike UAH, amounts of 100 or less are also rounded down to tens, so 9900 gives
				// 99.0 - 9.0 = 90.
				int j = item.getPrice() / 100 > 1000 ? (int)(item.getPrice() / 100.0F - item.getPrice() / 100.0F % 100.0F) : (int)(item.getPrice() / 100.0F - item.getPrice() / 100.0F % 10.0F);
				priceView.setText((j + " " + currencyName));
				break;
			default:
				break;
			}
			// Uses the unrounded price for every currency, e.g. 34950 for 100 pearls gives 3.495
			// before formatting.
			pricePerPearlView.setText(parent.tab.resources.getString(R.string.by, parent.tab.priceFormat2.format(item.getPrice() / 100.0F / item.getPearls()) + " " + currencyName));
			parent.tab.bankItemsList.addView(row);
			++n;
		}
		parent.tab.priceList.setVisibility(View.VISIBLE);
		parent.tab.contentView.setVisibility(View.GONE);
		parent.tab.activity.setProgressVisible(false);
	}
}
