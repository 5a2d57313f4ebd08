/*
 * Runs once after the result panel's drops row is laid out. It gives each drop child an equal
 * share of the row width and shows the right scroll arrow only when the row is wider than its
 * scroll view.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class ChildWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final FightResultPanel panel;
    final int divisor;

    ChildWidthLayoutListener(FightResultPanel panel, int divisor) {
        this.panel = panel;
        this.divisor = divisor;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // The listener removes itself first so later layout passes don't rerun it. Below API 16
        // only the deprecated removal method exists.
        if (Build.VERSION.SDK_INT < 16) {
            panel.dropsLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            panel.dropsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        // Integer division: a 1000 px row with divisor 4 gives each child 250 px, and a zero
        // divisor would throw ArithmeticException.
        int width = panel.dropsLayout.getMeasuredWidth() / divisor;
        for (int i = 0; i < panel.dropsLayout.getChildCount(); i++) {
            ViewGroup.LayoutParams lp = panel.dropsLayout.getChildAt(i)
                    .getLayoutParams();
            lp.width = width;
        }
        int layoutWidth = panel.dropsLayout.getMeasuredWidth();
        int viewWidth = panel.dropsScrollView.getMeasuredWidth();
        if (layoutWidth > viewWidth) {
            panel.dropsArrowRight.setVisibility(View.VISIBLE);
        } else {
            panel.dropsArrowRight.setVisibility(View.GONE);
        }
    }
}
