/*
 * Real-money option of the cannonball price dialog. A click dismisses the dialog and requests one
 * unit of the parent's CannonBallGoods as CANNON_BALLS paid with REALMONEY. Once buyGoods returns,
 * it re-enables the cannonball buy button that the parent disabled.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.activity.tabs.shop.ShopAction;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.currency.CurrencyType;

class CannonBallRealMoneyBuyListener implements View.OnClickListener{
        final Dialog dialog;
        final CannonBallPriceClickListener parent;
        CannonBallRealMoneyBuyListener(CannonBallPriceClickListener parent, Dialog dialog) {
                this.dialog = dialog;
                this.parent = parent;
        }
        @Override
        public void onClick(View v) {
                dialog.dismiss();
                parent.market.buyGoods(GoodsType.CANNON_BALLS, CurrencyType.REALMONEY, parent.goods, 1, ShopAction.BUY, null);
                parent.market.buyCannonballButton.setEnabled(true);
        }
}
