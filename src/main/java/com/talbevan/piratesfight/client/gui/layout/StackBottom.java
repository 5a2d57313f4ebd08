/*
 * Packs widgets flush against the panel's far edge, walking backward from the last: width 100 with
 * spans 20 and 30 gives offsets 50 and 70.
 */
package com.talbevan.piratesfight.client.gui.layout;

import com.talbevan.piratesfight.client.gui.Panel;
import com.talbevan.piratesfight.client.gui.Widget;

import java.util.List;

public class StackBottom extends Layout {
    @Override
    public void arrange(List<Widget> widgets, Panel group) {
        float offset = group.getWidth();
        for (int i = widgets.size() - 1; i >= 0; i--) {
            Widget w = widgets.get(i);
            offset -= horizontalSpan(w);
            placeHorizontal(w, offset);
        }
    }
}
