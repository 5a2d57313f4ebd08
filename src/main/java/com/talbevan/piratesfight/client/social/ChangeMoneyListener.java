package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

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
        // Bought from the menu tab: the shop tab opens on the money exchange. Bought in the
        // shop itself: it switches to its money exchange.
        if (owner.owner.shop.activity.isTabMenuShown()) {
            owner.owner.shop.activity.openShopAlternatePage();
        } else {
            owner.owner.shop.showAlternatePage();
        }
    }
}
