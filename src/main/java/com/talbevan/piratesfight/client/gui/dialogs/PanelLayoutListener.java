/*
 * After the awards row is first laid out, removes itself and shows the right scroll arrow only if
 * the row is wider than its scroll view, hinting that more awards lie off-screen.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

class PanelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        final FightResultPanel panel;

        PanelLayoutListener(FightResultPanel panel) {
            this.panel = panel;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onGlobalLayout() {
            // Below API 16 only the deprecated removal method exists, which is why deprecation
            // warnings are suppressed.
            if (Build.VERSION.SDK_INT < 16) {
                panel.awardsLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                panel.awardsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            int layoutWidth = panel.awardsLayout.getMeasuredWidth();
            int viewWidth = panel.awardsScrollView.getMeasuredWidth();
            if (layoutWidth > viewWidth) {
                panel.awardsArrowRight.setVisibility(View.VISIBLE);
            } else {
                panel.awardsArrowRight.setVisibility(View.GONE);
            }
        }
    }
