package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableImage;

class ActionStartHandler extends TouchableImage {

    final Activity3D activity;

    ActionStartHandler(Activity3D activity,
            String id,
            float x, float y, float width, float height,
            boolean enabled,
            int priority,
            Anchor anchor) {
        super(id, x, y, width, height, enabled, priority, anchor);
        this.activity = activity;
    }

    /**
     * Touch-down hides the hint and presses the action control. The matching release happens in
     * onSelect, so the two must stay paired.
     */
    @Override
    public boolean accepts(PointerInfo p) {
        activity.hintPanel.hide();
        activity.actionControl.press();
        return true;
    }

    @Override
    public boolean onSelect(PointerInfo p) {
        activity.actionControl.release();
        return super.onSelect(p);
    }

}
