/*
 * Splits the leftover panel width into equal gaps, one before each widget and one after the last.
 */
package com.talbevan.piratesfight.client.gui.layout;

import com.talbevan.piratesfight.client.gui.Panel;
import com.talbevan.piratesfight.client.gui.Widget;

import java.util.List;

public class SpaceEvenlyHorizontal extends Layout {
    @Override
    public void arrange(List<Widget> widgets, Panel group) {
        float offset = 0;
        int size = widgets.size();

        float widgetWidths = 0f;
        for (int i = 0; i < size; i++)
            widgetWidths += horizontalSpan(widgets.get(i));

        float freeSpace = group.getWidth() - widgetWidths;
        // There are size + 1 gaps: width 100 with spans 20 and 30 leaves 50, each gap is 50/3 ≈
        // 16.67, and the offsets are 16.67 and 53.33.
        float spaceBetween = freeSpace / (size + 1);

        for (int i = 0; i < size; i++) {
            Widget w = widgets.get(i);
            offset += spaceBetween;
            placeHorizontal(w, offset);
            offset += horizontalSpan(w);
        }
    }
}
