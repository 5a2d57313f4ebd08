package com.talbevan.piratesfight.client.social;

import android.view.View;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.bank.BankItem;

import java.util.Iterator;
import java.util.List;

/**
 * Builds Google Checkout rows, priced in dollars.
 */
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
			this.parent.fragment.bankItemsList.setWeightSum(this.items.size());
			this.parent.fragment.activity.getHeaderContainerView().setVisibility(0);
			this.parent.fragment.activity.getHeaderView().setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
			this.parent.fragment.title.setText(this.parent.fragment.resources.getString(R.string.googleCheckout));
			Iterator localIterator = this.items.iterator();
			int n = 0;
			while (localIterator.hasNext())
			{
				final BankItem item = (BankItem)localIterator.next();
				View localView = this.parent.fragment.layoutInflater.inflate(R.layout.bank_item, this.parent.fragment.bankItemsList, false);
				if (n % 2 == 0)
					localView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel_selector));
				else
					localView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel_selector_1));
				TextView localTextView1 = (TextView)localView.findViewById(R.id.quantity);
				TextView localTextView2 = (TextView)localView.findViewById(R.id.price);
				TextView localTextView3 = (TextView)localView.findViewById(R.id.priceForPearl);
				localView.findViewById(R.id.purchaseView).setOnClickListener(new GoogleCheckoutItemClickListener(this, item));
				localTextView1.setText(String.valueOf(item.getPearls()));
				// Prices are in hundredths, so 499 is formatted as 4.99. The "$" is a literal, not
				// a resource.
				localTextView2.setText(this.parent.fragment.priceFormat2.format(item.getPrice() / 100.0F) + " $");
				// The per-pearl price divides the dollar value by the pearl count.
				localTextView3.setText(this.parent.fragment.resources.getString(R.string.by, this.parent.fragment.priceFormat2.format(item.getPrice() / 100.0F / item.getPearls()) + " $"));
				this.parent.fragment.bankItemsList.addView(localView);
				++n;
			}
			// Rows are shown and loading cleared only after the loop.
			this.parent.fragment.priceList.setVisibility(0);
			this.parent.fragment.contentView.setVisibility(8);
		}
		this.parent.fragment.activity.setProgressVisible(false);
	}
}
