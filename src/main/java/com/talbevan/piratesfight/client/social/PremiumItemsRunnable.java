/*
 * Builds the premium price list on the UI thread. It sets the container's weight sum to the item
 * count, switches the header and title to the premium description, and inflates one row per item
 * with days, price and a buy button. It then shows the price list and ship info panel and hides
 * the main panel and the progress indicator.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.client.PremiumItem;

import java.util.List;

class PremiumItemsRunnable implements Runnable{
    final PremiumAccountCallback parent;
    final List<PremiumItem> items;

    PremiumItemsRunnable(PremiumAccountCallback parent, List<PremiumItem> items) {
        this.parent = parent;
        this.items = items;
    }

    @Override
    public void run() {
        // One unit of weight per row; an empty list gives a weight sum of 0 and no rows.
        parent.shop.bankItems.setWeightSum(items.size());
        parent.shop.premiumPanel.setVisibility(View.VISIBLE);
        parent.shop.headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        parent.shop.title.setText(parent.shop.resources.getString(R.string.premiumAccountDesc));
        int i = 0;
        for (final PremiumItem p : items){
            // Inflated with attachToRoot false so the row gets the container's layout params, then
            // added explicitly below.
            View view = parent.shop.layoutInflater.inflate(R.layout.premium_item, parent.shop.bankItems, false);
            // alternate row backgrounds
            if (i % 2 == 0)
                view.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
            else
                view.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel_1));
            TextView days = (TextView)view.findViewById(R.id.days);
            TextView price = (TextView)view.findViewById(R.id.price);
            View button = view.findViewById(R.id.purhasePremium);
            button.setOnClickListener(new PremiumBuyClickListener(this, p));
            // Values above 1 take the plural string, so 1 shows the singular form and 3 the
            // plural.
            days.setText(p.getDays() + " " + (p.getDays() > 1 ? parent.shop.resources.getString(R.string.premiumDays) : parent.shop.resources.getString(R.string.premiumDay)));
            price.setText(String.valueOf(p.getPrice()));
            parent.shop.bankItems.addView(view);
            i++;
        }
        parent.shop.priceList.setVisibility(View.VISIBLE);
        parent.shop.shipInfoPanel.setVisibility(View.VISIBLE);
        parent.shop.mainPanel.setVisibility(View.GONE);
        parent.shop.activity.setProgressVisible(false);
    }
}
