/*
 * Builds and shows the price dialog for one CannonBallGoods item, offering a game-currency option
 * and a real-money option. The market's cannonball buy button is disabled on entry. The cancel
 * listener, the close button and both buy listeners each get this object as parent, and each
 * switches that button back on when it ends the dialog. Both price labels are filled before
 * deciding which options stay visible.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonBallGoods;

class CannonBallPriceClickListener implements View.OnClickListener {
        final CannonBallGoods goods;
        final ShipMarketFragment market;
        CannonBallPriceClickListener(ShipMarketFragment market, CannonBallGoods goods) {
                this.goods = goods;
                this.market = market;
        }

        @Override
        public void onClick(View v) {
                market.buyCannonballButton.setEnabled(false);
                final Dialog dialog = new Dialog(market.activity, R.style.MyDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.price_dialog);
                dialog.setOnCancelListener(new CannonBallDialogCancelListener(this, dialog));
                dialog.findViewById(R.id.close).setOnClickListener(new CannonBallDialogCloseListener(this, dialog));
                ((TextView)dialog.findViewById(R.id.title)).setText(market.resources.getString(R.string.buyGood, goods.getTitle()));

                ((TextView)dialog.findViewById(R.id.real_price_text_view)).setText(String.valueOf(goods.getEuroCost()));
                ((TextView)dialog.findViewById(R.id.virt_price_text_view)).setText(String.valueOf(goods.getCoinCost()));

                LinearLayout virtLayout = (LinearLayout)dialog.findViewById(R.id.virt_price);
                virtLayout.setOnClickListener(new CannonBallGameMoneyBuyListener(this, dialog));
                // A zero coin cost hides the game-currency option, so an item priced only in euros
                // shows a single buy option; the listener stays attached but cannot be tapped
                // while the view is GONE.
                if (goods.getCoinCost() == 0)
                        virtLayout.setVisibility(View.GONE);
                LinearLayout realLayout = (LinearLayout)dialog.findViewById(R.id.real_price);
                realLayout.setOnClickListener(new CannonBallRealMoneyBuyListener(this, dialog));
                // A zero euro cost hides the real-money option in the same way. If both costs are
                // zero, neither buy option is visible and only close or cancel can end the dialog.
                if (goods.getEuroCost() == 0)
                        realLayout.setVisibility(View.GONE);
                if (!market.activity.isFinishing())
                        dialog.show();
        }
}
