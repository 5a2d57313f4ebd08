/*
 * Click handler that forwards each click to MainTabView.showBuyShipDialog.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class RefreshClickListener2 implements View.OnClickListener {
    final MainTabView mainTabView;

    RefreshClickListener2(MainTabView mainTabView) {
        this.mainTabView = mainTabView;
    }

    public void onClick(View view) {
        mainTabView.showBuyShipDialog();
    }
}
