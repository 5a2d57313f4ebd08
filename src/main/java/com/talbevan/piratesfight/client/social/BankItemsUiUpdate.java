/*
 * Builds the Qiwi price list on the UI thread from the server's bank items. It shows the header
 * and title, then adds one inflated row per item with alternating backgrounds, and wires each
 * row's purchase view to open the Qiwi dialog for that item. Once the rows are in place it swaps
 * the tab's content view for the price list and hides the progress indicator. Prices are stored in
 * hundredths and shown in roubles.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.bank.BankItem;

import java.util.Iterator;
import java.util.List;

class BankItemsUiUpdate implements Runnable{
	final BankItemsCallback parent;
	final List items;

	BankItemsUiUpdate(BankItemsCallback parent, List items)
	{
		this.parent = parent;
		this.items = items;
	}

	public void run()
	{
		// The weight sum is set to the item count before any row is added; an empty list gives a
		// sum of zero and no rows.
		this.parent.fragment.bankItemsList.setWeightSum(this.items.size());
		this.parent.fragment.activity.getHeaderContainerView().setVisibility(View.VISIBLE);
		this.parent.fragment.activity.getHeaderView().setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
		this.parent.fragment.title.setText(this.parent.fragment.resources.getString(R.string.qiwi));
		Iterator iterator = this.items.iterator();
		int n = 0;
		while (iterator.hasNext())
		{
			BankItem item = (BankItem)iterator.next();
			// Inflated with attachToRoot false, so the row takes the list's layout params but is
			// only added by the explicit addView below.
			View row = this.parent.fragment.layoutInflater.inflate(R.layout.bank_item, this.parent.fragment.bankItemsList, false);
			// Even positions (0, 2, ...) get the first selector and odd positions the second,
			// which gives alternating stripes.
			if (n % 2 == 0)
				row.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel_selector));
			else
				row.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel_selector_1));
			TextView quantityView = (TextView)row.findViewById(R.id.quantity);
			TextView priceView = (TextView)row.findViewById(R.id.price);
			TextView pricePerPearlView = (TextView)row.findViewById(R.id.priceForPearl);
			row.findViewById(R.id.purchaseView).setOnClickListener(new BankItemClickListener(this, item));
			quantityView.setText(String.valueOf(item.getPearls()));
			// Rounds down to hundreds above 1000 units and to tens otherwise, e.g. 123456 gives
			// 1234 > 1000, so 1234.56 - 34.56 = 1200; 59900 gives 599, so 599 - 9 = 590. The
			// threshold uses integer division, so 100099 counts as 1000 and is rounded to tens.
			int price = item.getPrice() / 100 > 1000 ? (int)(item.getPrice() / 100.0F - item.getPrice() / 100.0F % 100.0F) : (int)(item.getPrice() / 100.0F - item.getPrice() / 100.0F % 10.0F);
			priceView.setText(price + " " + this.parent.fragment.resources.getString(R.string.currency_rur));
			// The per-pearl price uses the unrounded price, e.g. 59900 for 100 pearls gives 5.99;
			// with zero pearls the float division gives infinity or NaN rather than an exception.
			pricePerPearlView.setText(this.parent.fragment.resources.getString(R.string.by, this.parent.fragment.priceFormat2.format(item.getPrice() / 100.0F / item.getPearls()) + " " + this.parent.fragment.resources.getString(R.string.currency_rur)));
			this.parent.fragment.bankItemsList.addView(row);
			++n;
		}
		// The list is revealed only after every row is added, and the content view is hidden in
		// its place.
		this.parent.fragment.priceList.setVisibility(View.VISIBLE);
		this.parent.fragment.contentView.setVisibility(View.GONE);
		this.parent.fragment.activity.setProgressVisible(false);
	}
}
