/*
 * Packs widgets one after another from offset 0 with no gaps: spans 20 and 30 give offsets 0 and
 * 20.
 */
package com.talbevan.piratesfight.client.gui.layout;

import com.talbevan.piratesfight.client.gui.Panel;
import com.talbevan.piratesfight.client.gui.Widget;

import java.util.List;

public class StackTop extends Layout {

    @Override
    public void arrange(List<Widget> widgets, Panel group) {
        int size = widgets.size();
        float offset = 0;
        for (int i = 0; i < size; i++) {
            Widget w = widgets.get(i);
            placeHorizontal(w, offset);
            offset += horizontalSpan(w);
        }
    }

}
