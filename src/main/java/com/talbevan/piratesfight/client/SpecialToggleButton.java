package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableImage;

class SpecialToggleButton extends TouchableImage {

    final Activity3D activity;

    SpecialToggleButton(Activity3D activity, String pictureId,
            float x, float y, float width, float height,
            boolean enabled,
            int priority,
            Anchor anchor) {
        super(pictureId, x, y, width, height, enabled, priority, anchor);
        this.activity = activity;
    }

    /**
     * Works as a toggle. A running ability sight is closed; otherwise the selected ability is used,
     * if one is selected. The touch is always reported as accepted.
     */
    @Override
    public boolean accepts(PointerInfo info) {
        if (activity.playerShip != null) {
            if (activity.playerShip.getMagicState().isActive()) {
                activity.playerShip.getMagicState().deactivate();
            } else if (activity.playerShip.hasAbility()) {
                activity.playerShip.activateAbility();
            }
        }
        return true;
    }

}
