/*
 * Centers each widget on its own within the panel's height, without stacking, so several widgets
 * share one band.
 */
package com.talbevan.piratesfight.client.gui.layout;

import com.talbevan.piratesfight.client.gui.Panel;
import com.talbevan.piratesfight.client.gui.Widget;

import java.util.List;

public class CenterVertical extends Layout {
    @Override
    public void arrange(List<Widget> widgets, Panel group) {
        float groupH = group.getHeight();
        for (int i = 0, size = widgets.size(); i < size; i++) {
            Widget w = widgets.get(i);
            // Panel height 100 and a span of 20 give offsetTop 40.
            placeVertical(w, 0.5f * (groupH - verticalSpan(w)));
        }
    }
}
