/*
 * Panel that shows one child at a time and steps to the next after each interval, wrapping to the
 * first. When attached it registers with its group's effect layer as a frame listener, and it
 * leaves that layer when detached. update therefore gets frame deltas only while the container is
 * attached.
 */
package com.talbevan.piratesfight.client.gui;

import java.util.ArrayList;
import java.util.List;

public class CyclicContainer extends Panel implements FrameUpdateListener {
    private int index;
    private long interval;
    private long elapsed;
    protected List<Widget> children2 = new ArrayList<Widget>();

    public CyclicContainer(int id, float width, float height) {
        super(id, width, height);
    }

    @Override
    protected void attachTo(Panel panel) {
        super.attachTo(panel);
        if (group != null) {
            group.getEffectLayer().addListener(this);
        }
    }

    @Override
    protected void detachFrom(Panel panel) {
        super.detachFrom(panel);
        if (group != null) {
            group.getEffectLayer().removeListener(this);
        }
    }

    /**
     * Puts the widget in the cycling order and also adds it as a child.
     */
    public void addItem(Widget widget) {
        children2.add(widget);
        verticalSpan(widget);
    }

    @Override
    public void update(long delta) {
        elapsed += delta;
        // Steps once per whole interval elapsed and carries the remainder. With an interval of
        // 100, a delta of 250 steps twice and keeps 50. Interval must be set above zero and
        // children2 must hold a widget before updates begin.
        while (elapsed >= interval) {
            elapsed -= interval;
            children2.get(index).setVisible2(false);
            index++;
            if (index >= children2.size()) {
                index = 0;
            }
            children2.get(index).setVisible2(true);
        }
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }
}
