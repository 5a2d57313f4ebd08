package com.talbevan.piratesfight.client.social;

import android.view.View;

class CloseOverlayClickListener implements View.OnClickListener {
    final MainTabView mainTabView;

    CloseOverlayClickListener(MainTabView mainTabView) {
        this.mainTabView = mainTabView;
    }

    /**
     * Leaves the panel: hides it and the tabs, shows the zoom-out view, then re-enables game
     * rendering last.
     */
    public void onClick(View view) {
        mainTabView.mainPanel.setVisibility(View.GONE);
        mainTabView.activity.setTabsVisible(false);
        mainTabView.zoomOutView.setVisibility(View.VISIBLE);
        mainTabView.activity.getGameView().setRenderingEnabled(true);
    }
}
