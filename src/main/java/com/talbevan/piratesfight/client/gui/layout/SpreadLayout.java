package com.talbevan.piratesfight.client.gui.layout;

import com.talbevan.piratesfight.client.gui.Panel;
import com.talbevan.piratesfight.client.gui.Widget;

import java.util.List;

/**
 * Spreads widgets horizontally starting at the panel's left edge;
 * with fewer than five widgets the space is divided as if there were five.
 */
public class SpreadLayout extends Layout {
    private static float gap = 0.01f;

    @Override
    public void arrange(List<Widget> widgets, Panel group) {
        int size = widgets.size();
        float widgetWidths = 0f;
        for (int i = 0; i < size; i++)
            widgetWidths += horizontalSpan(widgets.get(i));
        // Up to five widgets divide the free space by 6. More than five divide it by size + 1.
        int factor = size > 5 ? size + 1 : 6;
        float freeSpace = group.getWidth() - widgetWidths;
        float spaceBetween = freeSpace / factor;
        // The origin is the panel centre, so the left edge is at -width / 2.
        float offset = -group.getWidth() / 2;
        // From five widgets on, the row begins one gap in. Below five, it begins gap units from
        // the left edge.
        offset = size >= 5 ? offset + spaceBetween : offset + gap;
        for (int i = 0; i < size; i++) {
            placeHorizontal(widgets.get(i), offset);
            offset = offset + spaceBetween + horizontalSpan(widgets.get(i));
        }
    }
}
