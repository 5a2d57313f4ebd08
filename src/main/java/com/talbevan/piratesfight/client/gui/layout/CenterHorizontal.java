/*
 * Lays widgets side by side as one block centered in the panel's width, margins included.
 */
package com.talbevan.piratesfight.client.gui.layout;

import com.talbevan.piratesfight.client.gui.Panel;
import com.talbevan.piratesfight.client.gui.Widget;

import java.util.List;

public class CenterHorizontal extends Layout {

    @Override
    public void arrange(List<Widget> widgets, Panel group) {
        int size = widgets.size();
        float widgetWidths = 0f;
        for (int i = 0; i < size; i++)
            widgetWidths += horizontalSpan(widgets.get(i));
        // Half the leftover width goes before the block: a 100-wide panel with spans 20 and 30
        // starts at 25, which puts the second widget at offset 45.
        float offset = (group.getWidth() - widgetWidths) / 2;
        for (int i = 0; i < size; i++) {
            Widget w = widgets.get(i);
            placeHorizontal(w, offset);
            offset += horizontalSpan(w);
        }
    }

}
