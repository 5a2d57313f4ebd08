/*
 * Fills the Google Checkout price list on the UI thread from the server's items. Unless the
 * activity is finishing, it shows the header, then inflates one striped row per item whose
 * purchase view launches an in-app purchase with that item's Google Checkout identifier, and
 * finally swaps the content view for the price list. The progress indicator is hidden whether or
 * not rows were built. Prices get a dollar sign and the tab's price format, without the rounding
 * used for roubles.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.bank.BankItem;

import java.util.Iterator;
import java.util.List;

class GoogleCheckoutItemsUiUpdate implements Runnable
{
	final GoogleCheckoutItemsCallback parent;
	final List items;

	GoogleCheckoutItemsUiUpdate(GoogleCheckoutItemsCallback parent, List items)
	{
		this.parent = parent;
		this.items = items;
	}

	public void run()
	{
		// Rows are built only while the activity is not finishing; the loading indicator is
		// cleared in either case.
		if (!this.parent.fragment.activity.isFinishing())
		{
			// The weight sum is set to the item count before any row is added.
			this.parent.fragment.bankItemsList.setWeightSum(this.items.size());
			this.parent.fragment.activity.getHeaderContainerView().setVisibility(View.VISIBLE);
			this.parent.fragment.activity.getHeaderView().setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
			this.parent.fragment.title.setText(this.parent.fragment.resources.getString(R.string.googleCheckout));
			Iterator iterator = this.items.iterator();
			int n = 0;
			while (iterator.hasNext())
			{
				final BankItem item = (BankItem)iterator.next();
				View row = this.parent.fragment.layoutInflater.inflate(R.layout.bank_item, this.parent.fragment.bankItemsList, false);
				// Even positions get the first selector and odd positions the second.
				if (n % 2 == 0)
					row.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel_selector));
				else
					row.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel_selector_1));
				TextView quantityView = (TextView)row.findViewById(R.id.quantity);
				TextView priceView = (TextView)row.findViewById(R.id.price);
				TextView pricePerPearlView = (TextView)row.findViewById(R.id.priceForPearl);
				row.findViewById(R.id.purchaseView).setOnClickListener(new GoogleCheckoutItemClickListener(this, item));
				quantityView.setText(String.valueOf(item.getPearls()));
				// The stored price is divided by 100 and passed to priceFormat2, e.g. 199 becomes
				// 1.99 followed by a dollar sign.
				priceView.setText(this.parent.fragment.priceFormat2.format(item.getPrice() / 100.0F) + " $");
				// The per-pearl cost divides the dollar price by the pearl count, e.g. 499 for 50
				// pearls gives 0.0998 before formatting; zero pearls yields a float infinity or
				// NaN.
				pricePerPearlView.setText(this.parent.fragment.resources.getString(R.string.by, this.parent.fragment.priceFormat2.format(item.getPrice() / 100.0F / item.getPearls()) + " $"));
				this.parent.fragment.bankItemsList.addView(row);
				++n;
			}
			this.parent.fragment.priceList.setVisibility(View.VISIBLE);
			this.parent.fragment.contentView.setVisibility(View.GONE);
		}
		this.parent.fragment.activity.setProgressVisible(false);
	}
}
