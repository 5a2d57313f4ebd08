/*
 * Panel that reruns its layouts over all its children whenever a child comes in through
 * verticalSpan, leaves through removeChild2, or reports a change to the GroupListener registered
 * on it. Layouts run in array order, so a later one overwrites any position an earlier one set. A
 * visibility layout can be paired with a positioning one.
 */
package com.talbevan.piratesfight.client.gui.layout;

import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.Panel;
import com.talbevan.piratesfight.client.gui.Widget;
import com.talbevan.piratesfight.client.gui.WidgetListener;

/**
 * Arranges its children according to layout rules.
 */
public class GroupLayout extends Panel {
    protected WidgetListener listener;
    protected Layout[] layouts;

    public GroupLayout(float centerX, float centerY, float width, float height, boolean enabled, int layer,
                       Anchor anchor, Layout... layouts) {
        super(centerX, centerY, width, height, enabled, layer, anchor);
        this.layouts = layouts;
        createListener();
    }

    private void createListener() {
        listener = new GroupListener(this);
    }

    @Override
    public void verticalSpan(Widget widget) {
        // Registering here and unregistering in removeChild2 means only current children trigger
        // relayouts.
        super.verticalSpan(widget);
        widget.getListeners().addListener(listener);
        relayout();
    }

    @Override
    public void removeChild2(Widget widget) {
        super.removeChild2(widget);
        widget.getListeners().removeListener(listener);
        relayout();
    }

    final void relayout() {
        for (int i = 0; i < layouts.length; i++) {
            layouts[i].arrange(children, this);
        }
    }

}
