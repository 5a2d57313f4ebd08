/*
 * Builds and shows the price dialog for one MagicGoods item, offering a game-currency option and a
 * real-money option. The market's magic buy button is disabled on entry. The cancel listener, the
 * close button and both buy listeners each receive this object as parent, and each turns that
 * button back on when it ends the dialog. Both prices are written to their labels before
 * visibility is decided.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicGoods;

class MagicPriceClickListener implements View.OnClickListener{
        final MagicGoods goods;
        final ShipMarketFragment market;
        MagicPriceClickListener(ShipMarketFragment market, MagicGoods goods) {
                this.goods = goods;
                this.market = market;
        }
        @Override
        public void onClick(View v) {
                market.buyMagicButton.setEnabled(false);
                final Dialog dialog = new Dialog(market.activity, R.style.MyDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.price_dialog);
                dialog.setOnCancelListener(new MagicDialogCancelListener(this, dialog));
                dialog.findViewById(R.id.close).setOnClickListener(new MagicDialogCloseListener(this,dialog));
                ((TextView)dialog.findViewById(R.id.title)).setText(market.resources.getString(R.string.buyGood, goods.getTitle()));
                ((TextView)dialog.findViewById(R.id.real_price_text_view)).setText(String.valueOf(goods.getEuroCost()));
                ((TextView)dialog.findViewById(R.id.virt_price_text_view)).setText(String.valueOf(goods.getCoinCost()));
                LinearLayout virtLayout = (LinearLayout)dialog.findViewById(R.id.virt_price);
                virtLayout.setOnClickListener(new MagicGameMoneyBuyListener(this, dialog));
                // A zero coin cost hides the game-currency option; the listener is still attached
                // but a GONE view receives no taps.
                if (goods.getCoinCost() == 0)
                        virtLayout.setVisibility(View.GONE);
                LinearLayout realLayout = (LinearLayout)dialog.findViewById(R.id.real_price);
                realLayout.setOnClickListener(new MagicRealMoneyBuyListener(this, dialog));
                // A zero euro cost hides the real-money option in the same way. With both costs at
                // zero, only close or cancel can end the dialog and re-enable the button.
                if (goods.getEuroCost() == 0)
                        realLayout.setVisibility(View.GONE);
                // Showing is skipped while the activity is finishing, because the dialog would
                // attach to a window that is being torn down.
                if (!market.activity.isFinishing())
                        dialog.show();
        }
}
