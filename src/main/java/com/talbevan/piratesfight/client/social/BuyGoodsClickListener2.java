/*
 * Opens a purchase dialog for one MoneyGoods item that offers only a real-money price. The clicked
 * view is disabled while the dialog is being built. Three listeners can end the dialog: the cancel
 * listener, the close button and the real-money buy option. Each gets this object as parent and
 * reads its view field to enable the view again.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.tabs.market.MoneyGoods;

class BuyGoodsClickListener2 implements View.OnClickListener{
        final View view;
        final MoneyGoods goods;
        final ShipMarketFragment market;
        BuyGoodsClickListener2(ShipMarketFragment market, View view, MoneyGoods goods) {
                this.view = view;
                this.goods = goods;
                this.market = market;
        }
        @Override
        public void onClick(View v) {
                // Disabling the view first stops a second tap from stacking another dialog until
                // one of the three listeners turns it back on.
                view.setEnabled(false);
                final Dialog dialog = new Dialog(market.activity, R.style.MyDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.price_dialog);
                dialog.setOnCancelListener(new PriceDialogCancelListener(this,dialog));
                dialog.findViewById(R.id.close).setOnClickListener(new PriceDialogCloseListener(this, dialog));
                ((TextView)dialog.findViewById(R.id.real_price_text_view)).setText(String.valueOf(goods.getEuroCost()));
                ((TextView)dialog.findViewById(R.id.title)).setText(market.resources.getString(R.string.buyGood, goods.getTitle()));
                // only the real-money option is offered here
                dialog.findViewById(R.id.virt_price).setVisibility(View.GONE);
                ((LinearLayout)dialog.findViewById(R.id.real_price)).setOnClickListener(new BuyWithRealMoneyListener2(this, dialog));

                // Showing is skipped while the activity is finishing, because the dialog would
                // attach to a window that is being torn down.
                if (!market.activity.isFinishing())
                        dialog.show();
        }

}
