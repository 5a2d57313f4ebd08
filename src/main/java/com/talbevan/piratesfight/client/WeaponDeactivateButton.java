/*
 * Counterpart of WeaponActivateButton that calls switchBall(false) and then refreshes the same
 * ammo icon, count, damage and sub-type fields in the same order.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.GuiConstants;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableImage;

class WeaponDeactivateButton extends TouchableImage {

    final Activity3D activity;

    WeaponDeactivateButton(Activity3D activity, String id,
            float x, float y, float width, float height,
            boolean enabled,
            int priority,
            Anchor anchor) {
        super(id, x, y, width, height, enabled, priority, anchor);
        this.activity = activity;
    }

    @Override
    public boolean accepts(PointerInfo info) {
        if (activity.playerShip != null) {
            activity.playerShip.switchBall(false);
            activity.ammoIcon.setTextureName(activity.playerShip.getCurrentBall().getPictureId());
            // No count is printed for a ball with infinite ammo.
            if (activity.playerShip.getCurrentBall().isInfinity())
                activity.ammoCountLabel.setText("");
            else
                activity.ammoCountLabel.setText(Integer.toString(activity.playerShip.getCurrentBall().getCount()));
            // Example: score 50 with damage coefficient 1.2 gives 60.0, shown as 60; fractions are
            // cut off by the int cast.
            activity.damageLabel.setText(Integer.toString((int) (activity.playerShip.getScore() * activity.playerShip.getCurrentBall().getDamageCoef())));
            activity.damageIcon.setX(GuiConstants.panelWidth / 2f - activity.damageLabel.getWidth());
            activity.currentAmmoSubType = activity.playerShip.getCurrentBall().getSubType();
        }
        // The touch counts as accepted even with no player ship, in which case nothing changes.
        return true;
    }

}
