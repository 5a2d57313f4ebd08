/*
 * Touch image that locks the activity's target onto the ship chosen by findTargetShip when tapped.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.b.scene.BattleShip;
import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableImage;

class ResourceSyncButton extends TouchableImage {

    final Activity3D activity;

    ResourceSyncButton(Activity3D activity, String id,
            float x, float y, float width, float height,
            boolean enabled,
            int priority,
            Anchor anchor) {
        super(id, x, y, width, height, enabled, priority, anchor);
        this.activity = activity;
    }

    @Override
    public boolean accepts(PointerInfo info) {
        boolean b = true;
        if (!activity.inputBlocked) {
            BattleShip ship = activity.findTargetShip();
            // When no ship is found, the previous targetShipId stays in place.
            if (ship != null)
                activity.targetShipId = ship.getId();
        } else {
            // A false result while input is blocked leaves the touch unaccepted.
            b = false;
        }
        return b;
    }

}
