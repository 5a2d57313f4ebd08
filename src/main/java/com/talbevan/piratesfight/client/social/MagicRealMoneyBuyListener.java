/*
 * Real-money option of the magic price dialog. A click dismisses the dialog and requests one unit
 * of the parent's MagicGoods as MAGIC paid with REALMONEY. Once buyGoods returns, it re-enables
 * the magic buy button that the parent disabled.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.activity.tabs.shop.ShopAction;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.currency.CurrencyType;

class MagicRealMoneyBuyListener implements View.OnClickListener{
        final Dialog dialog;
        final MagicPriceClickListener parent;
        MagicRealMoneyBuyListener(MagicPriceClickListener parent, Dialog dialog) {
                this.dialog = dialog;
                this.parent = parent;
        }
        @Override
        public void onClick(View v) {
                dialog.dismiss();
                parent.market.buyGoods(GoodsType.MAGIC, CurrencyType.REALMONEY, parent.goods, 1, ShopAction.BUY, null);
                parent.market.buyMagicButton.setEnabled(true);
        }
}
