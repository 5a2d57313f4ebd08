package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;

/**
 * "Yes" for a game-money shortage: closes the dialog, then shows the money exchange.
 */
class ChangeMoneyListener implements View.OnClickListener {
    private final BuyResultHandler owner;
    private final Dialog dialog;

    ChangeMoneyListener(BuyResultHandler owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {}
        // If a shop panel exists, it is switched to exchange mode. Otherwise this comparison panel
        // shows the money goods itself, sets actionActive and hides its default panel.
        if (owner.owner.shop.activity.hasShopPanel()) {
            owner.owner.shop.activity.getShopPanel().setChangeMoney(true);
            owner.owner.shop.activity.showShopPanel();
        } else {
            owner.owner.shop.actionActive = true;
            owner.owner.shop.headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
            owner.owner.shop.titleView.setText(owner.owner.shop.resources.getString(R.string.changeMoney));
            owner.owner.shop.showMoneyGoods();
            owner.owner.shop.contentPanel.setVisibility(View.VISIBLE);
            owner.owner.shop.detailLayout.setVisibility(View.VISIBLE);
            owner.owner.shop.defaultPanel.setVisibility(View.GONE);
        }
    }
}
