/*
 * Handles the real-money choice in the MoneyGoods dialog. It dismisses the dialog, asks the market
 * to buy one unit of the parent's goods as GOLD paid with REALMONEY, and then re-enables the view
 * the parent disabled.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.activity.tabs.shop.ShopAction;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.currency.CurrencyType;

class BuyWithRealMoneyListener2 implements View.OnClickListener{
        final Dialog dialog;
        final BuyGoodsClickListener2 parent;
        BuyWithRealMoneyListener2(BuyGoodsClickListener2 parent, Dialog dialog) {
                this.dialog = dialog;
                this.parent = parent;
        }
        @Override
        public void onClick(View v) {
                dialog.dismiss();
                parent.market.buyGoods(GoodsType.GOLD, CurrencyType.REALMONEY, parent.goods, 1, ShopAction.BUY, null);
                parent.view.setEnabled(true);
        }
}
