/*
 * Scrolls the drops row right by one visible width per click, so each press pages to the next
 * screenful of drops.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;

class ScrollForwardListener implements View.OnClickListener {

    final FightResultPanel panel;

    ScrollForwardListener(FightResultPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.dropsScrollView.scrollTo(panel.dropsScrollView.getScrollX() + panel.dropsScrollView.getMeasuredWidth(), 0);
    }
}
