package com.talbevan.piratesfight.client.task;

import com.talbevan.piratesfight.client.gui.LabelList;

/**
 * Task whose element is shown when it becomes stated and hidden when it finishes.
 */
public abstract class GuiTask extends Task {

    protected LabelList element;

    public GuiTask(int id, long duration) {
        super(id, duration);
    }

    @Override
    public void markStated(long time) {
        super.markStated(time);
        element.setVisible2(true);
    }

    @Override
    public void finish(long time) {
        super.finish(time);
        // The element is hidden only when one has been set.
        if (element != null) {
            element.setVisible2(false);
        }
    }
}
