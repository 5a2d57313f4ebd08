/*
 * Pages the awards row right by one scroll-view width per click. For example, from scrollX 0 with
 * a 300 px view, it scrolls to 300.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;

class ScrollNextListener implements View.OnClickListener {
        final FightResultPanel panel;

        ScrollNextListener(FightResultPanel panel) {
            this.panel = panel;
        }

        @Override
        public void onClick(View v) {
            panel.awardsScrollView.scrollTo(panel.awardsScrollView.getScrollX() + panel.awardsScrollView.getMeasuredWidth(), 0);
        }
    }
