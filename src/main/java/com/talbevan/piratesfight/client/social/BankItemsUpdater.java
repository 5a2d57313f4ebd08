/*
 * Builds the bank's price list on screen from a list of commerce items, reaching every view and
 * resource through screen.owner. For each item it inflates a row, alternates its background, fills
 * in the pearl count, a rounded price and a per-pearl price, and wires a purchase listener. Once
 * all rows are added it shows the price list in place of the content view and hides the progress
 * indicator. It touches views, so it has to run on the UI thread.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.bank.BankCommerceItem;

import java.util.List;

class BankItemsUpdater implements Runnable {
	final BankPricesCallback screen;
	final List items;

	BankItemsUpdater(BankPricesCallback screen, List items) {
		this.screen = screen;
		this.items = items;
	}

	@Override
	public void run() {
		// The weight sum is set to the number of rows the loop below adds.
		screen.owner.bankItemsList.setWeightSum(items.size());
		screen.owner.activity.getHeaderContainerView().setVisibility(View.VISIBLE);
		screen.owner.activity.getHeaderView().setBackgroundDrawable(SoftResources
				.get(R.drawable.ship_info_panel));
		screen.owner.title.setText(screen.owner.resources
				.getString(R.string.mobile));
		int step = 0;
		// The raw list is cast, so any element that is not a BankCommerceItem throws
		// ClassCastException.
		for (BankCommerceItem item : (List<BankCommerceItem>) items) {
			View v = screen.owner.layoutInflater.inflate(R.layout.bank_item, screen.owner.bankItemsList, false);
			if(step % 2 == 0)
				v.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel_selector));
			else
				v.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel_selector_1));
			
			TextView quantityView = (TextView) v
					.findViewById(R.id.quantity);
			TextView priceView = (TextView) v.findViewById(R.id.price);
			TextView priceForPearlView = (TextView)v.findViewById(R.id.priceForPearl);
			v.findViewById(R.id.purchaseView).setOnClickListener(new CommercePhoneDialogListener(this, item));
			
			quantityView.setText(item.getPearls() + "");
			// rounds the price down to hundreds above 1000, otherwise to tens
			int price = (item.getPrice() / 100 > 1000 ? (int) (item.getPrice() / 100f
					- item.getPrice() / 100f % (100)) : (int) (item.getPrice() / 100f
					- item.getPrice() / 100f % (100f / 100f * 10)));
			// Example of the rounding above: getPrice() 123456 gives 1234.56, which is above 1000,
			// so 34.56 is dropped and 1200 is shown; 45678 gives 456.78 and shows 450.
			priceView.setText(price + " " + screen.owner.resources.getString(R.string.currency_rur));
			priceForPearlView.setText(screen.owner.resources.getString(R.string.by, screen.owner.priceFormat2.format(item.getPrice()/100f / item.getPearls()) + " " + screen.owner.resources.getString(R.string.currency_rur)));
			
			screen.owner.bankItemsList.addView(v);
			step++;
		}
		screen.owner.priceList.setVisibility(View.VISIBLE);
		screen.owner.contentView.setVisibility(View.GONE);
		screen.owner.activity.setProgressVisible(false);
	}
}
