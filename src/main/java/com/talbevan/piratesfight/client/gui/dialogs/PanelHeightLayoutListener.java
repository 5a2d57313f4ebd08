/*
 * Sizes the result panel's command statistic rows after layout, then reveals them. The panel's
 * needsRefresh flag makes the work run only on the first layout pass after that flag is false. The
 * listener stays registered, so later passes return at once until something clears the flag.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class PanelHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final FightResultPanel panel;
    final LinearLayout topLayout;
    final LinearLayout bottomLayout;

    PanelHeightLayoutListener(FightResultPanel panel, LinearLayout topLayout, LinearLayout bottomLayout) {
        this.panel = panel;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
    }

    @Override
    public void onGlobalLayout() {
        if (!panel.needsRefresh) {
            panel.needsRefresh = true;
            // Split the remaining height evenly among five rows.
            int childHeight = (topLayout.getMeasuredHeight() - bottomLayout.getMeasuredHeight()) / 5;
            int childCount = panel.commandStatisticLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                ViewGroup.LayoutParams lp = panel.commandStatisticLayout.getChildAt(i).getLayoutParams();
                lp.height = childHeight;
            }
            // Changing LayoutParams does not start a new layout pass by itself, so one is
            // requested explicitly.
            panel.commandStatisticLayout.requestLayout();
            panel.commandStatisticLayout.setVisibility(View.VISIBLE);
        }
    }
}
