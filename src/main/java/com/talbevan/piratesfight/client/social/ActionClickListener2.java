/*
 * Click handler that forwards every click to MainTabView.hideZoomOut and ignores which view was
 * clicked.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class ActionClickListener2 implements View.OnClickListener {
    final MainTabView mainTabView;

    ActionClickListener2(MainTabView mainTabView) {
        this.mainTabView = mainTabView;
    }

    public void onClick(View v) {
        mainTabView.hideZoomOut();
    }
}
