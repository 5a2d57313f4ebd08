/*
 * Gives widgets equal vertical gaps, the first getting the largest offset; spacing uses bare
 * heights, though placeVertical adds top margins.
 */
package com.talbevan.piratesfight.client.gui.layout;

import com.talbevan.piratesfight.client.gui.Panel;
import com.talbevan.piratesfight.client.gui.Widget;

import java.util.List;

public class SpaceEvenlyVertical extends Layout {
    @Override
    public void arrange(List<Widget> widgets, Panel group) {
        int size = widgets.size();
        float widgetHeights = 0f;
        for (int i = 0; i < size; i++)
            widgetHeights += widgets.get(i).getHeight();
        float freeSpace = group.getHeight() - widgetHeights;
        float spaceBetween = freeSpace / (size + 1);
        // Height 100 with heights 20 and 30 gives gaps of 16.67; offset starts at 83.33, the first
        // widget goes at 63.33 and the second at 16.67.
        float offset = group.getHeight() - spaceBetween;
        for (int i = 0; i < size; i++) {
            offset -= widgets.get(i).getHeight();
            placeVertical(widgets.get(i), offset);
            offset -= spaceBetween;
        }
    }
}
