/*
 * Handles the price button of a goods dialog. It closes the goods dialog and re-enables the tree
 * view. If a ship is bought while the fleet is at its limit, it shows the buy-place dialog;
 * otherwise it builds a price dialog with a real price and a coin price. Each price row is a
 * button that buys through BuyWithRealMoneyListener or BuyWithCoinsListener, both reading the
 * goods, item and ship from this listener, and the close button only dismisses.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

class PriceDialogClickListener implements View.OnClickListener{
    final MainTabView shop;
    final Dialog dialog;
    final View view;
    final Goods goods;
    final TextView priceView;
    final TreeItem item;
    final Ship ship;

    PriceDialogClickListener(MainTabView shop, Dialog dialog, View view, Goods goods, TextView priceView, TreeItem item, Ship ship) {
        this.shop = shop;
        this.dialog = dialog;
        this.view = view;
        this.goods = goods;
        this.priceView = priceView;
        this.item = item;
        this.ship = ship;
    }

    @Override
    public void onClick(View view1) {
        try {
            if (dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e){}
        view.setEnabled(true);

        ClientData clientData = shop.app.getClientData();

        // Ship limit check: with a limit of 3 and 3 ships owned, 3 >= 3 blocks the purchase; other
        // goods types skip this check.
        if (goods.getGoodsType() == GoodsType.SHIPS && clientData.getShipList().size() >= clientData.getShipLimit()) {
            // The price view is disabled and handed to the buy-place dialog.
            priceView.setEnabled(false);
            shop.showBuyPlaceDialog(priceView);
            dialog.dismiss();
        } else {
            final Dialog priceDialog = new Dialog(shop.activity, R.style.MyDialog);
            priceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            priceDialog.setContentView(R.layout.price_dialog);

            View closeButton = priceDialog.findViewById(R.id.close);
            closeButton.setOnClickListener(new CloseDialogListener(this, priceDialog));

            TextView title = (TextView) priceDialog.findViewById(R.id.title);
            title.setText(shop.resources.getString(R.string.buyGood, goods.getTitle()));

            TextView textView = (TextView) priceDialog.findViewById(R.id.real_price_text_view);
            textView.setText(String.valueOf(goods.getEuroCost()));

            TextView virtPriceView = (TextView)priceDialog.findViewById(R.id.virt_price_text_view);
            virtPriceView.setText(String.valueOf(goods.getCoinCost()));

            LinearLayout virtual = (LinearLayout) priceDialog.findViewById(R.id.virt_price);
            virtual.setOnClickListener(new BuyWithCoinsListener(this, priceDialog));

            // Prices above the player's balance are shown in red but stay clickable: the euro cost
            // is compared with pearls, and the coin cost with coins.
            if (goods.getEuroCost() > clientData.getPearls()) textView.setTextColor(Color.RED);

            if (goods.getCoinCost() > clientData.getCoins()) virtPriceView.setTextColor(Color.RED);

            // A price of 0 hides its row, so goods with only one cost show only one button.
            if (goods.getCoinCost() == 0) virtual.setVisibility(View.GONE);

            LinearLayout realPrice = (LinearLayout) priceDialog.findViewById(R.id.real_price);
            realPrice.setOnClickListener(new BuyWithRealMoneyListener(this, priceDialog));
            if (goods.getEuroCost() == 0)
                realPrice.setVisibility(View.GONE);

            // Skipped while the activity is finishing, when showing a window could throw.
            if (!shop.activity.isFinishing())
                priceDialog.show();
        }
    }
}
