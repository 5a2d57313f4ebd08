/*
 * Shows the first visibleCount widgets in list order and hides the rest; a count of 0 or less
 * hides all. Positioning layouts in the same GroupLayout still count hidden widgets in their span
 * sums, since they never check visibility.
 */
package com.talbevan.piratesfight.client.gui.layout;

import com.talbevan.piratesfight.client.gui.Panel;
import com.talbevan.piratesfight.client.gui.Widget;

import java.util.List;

/**
 * Does not position widget, leaves that job to other layouts.
 */
public class VisibleCountLayout extends Layout {
    private int visibleCount;

    public VisibleCountLayout(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    @Override
    public void arrange(List<Widget> widgets, Panel group) {
        for (int i = 0, size = widgets.size(); i < size; i++) {
            Widget w = widgets.get(i);
            if (i < visibleCount)
                w.setVisible2(true);
            else
                w.setVisible2(false);
        }
    }
}
