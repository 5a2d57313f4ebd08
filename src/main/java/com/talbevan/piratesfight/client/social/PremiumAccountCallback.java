/*
 * Forwards the premium account result to the UI thread through runOnUiThread: the item list goes
 * to PremiumItemsRunnable, and an error goes to PremiumErrorRunnable.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.PremiumAccountResponse;
import com.talbevan.piratesfight.client.bean.client.PremiumItem;

import java.util.List;

class PremiumAccountCallback implements ResponseCallback {
    final MainTabView shop;

    PremiumAccountCallback(MainTabView shop) {
        this.shop = shop;
    }

    @Override
    public void onResponse(Object serverResponse) {
        // The cast expects a PremiumAccountResponse; any other type throws ClassCastException
        // here.
        handlePremiumAccount((PremiumAccountResponse) serverResponse);
    }

    public void handlePremiumAccount(PremiumAccountResponse response){
        final List<PremiumItem> premiumItemList = response.getPremiumItemList();
        shop.activity.runOnUiThread(new PremiumItemsRunnable(this, premiumItemList));
    }

    @Override
    public void onError(ErrorResponse error) {
        shop.activity.runOnUiThread(new PremiumErrorRunnable(this, error));
    }
}
