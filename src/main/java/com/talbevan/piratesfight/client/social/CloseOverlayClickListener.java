package com.talbevan.piratesfight.client.social;

import android.view.View;

class CloseOverlayClickListener implements View.OnClickListener {
    final MainTabView mainTabView;

    CloseOverlayClickListener(MainTabView mainTabView) {
        this.mainTabView = mainTabView;
    }

    /**
     * Zooms in on the scene: hides the panel and the tabs, shows the zoom-out view, then lets the
     * surface take touch input (hideZoomOut undoes this).
     */
    public void onClick(View view) {
        mainTabView.mainPanel.setVisibility(View.GONE);
        mainTabView.activity.setTabsVisible(false);
        mainTabView.zoomOutView.setVisibility(View.VISIBLE);
        mainTabView.activity.getSurfaceContent().setInteractive(true);
    }
}
