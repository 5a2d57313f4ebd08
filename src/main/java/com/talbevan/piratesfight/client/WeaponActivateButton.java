/*
 * Touch image that switches the player's ship to another ammo type and refreshes the ammo and
 * damage readouts to match the new current ball.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.GuiConstants;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableImage;

class WeaponActivateButton extends TouchableImage {

    final Activity3D activity;

    WeaponActivateButton(Activity3D activity,
            String id,
            float x, float y, float width, float height,
            boolean enabled,
            int priority,
            Anchor anchor) {
        super(id, x, y,
                width, height,
                enabled,
                priority,
                anchor);
        this.activity = activity;
    }

    @Override
    public boolean accepts(PointerInfo info) {
        if (activity.playerShip != null) {
            // switchBall runs first so every readout below reads the newly current ball.
            activity.playerShip.switchBall(true);
            activity.ammoIcon.setTextureName(activity.playerShip.getCurrentBall().getPictureId());
            // Infinite ammo shows an empty count label.
            if (activity.playerShip.getCurrentBall().isInfinity())
                activity.ammoCountLabel.setText("");
            else
                activity.ammoCountLabel.setText(Integer.toString(activity.playerShip.getCurrentBall().getCount()));
            // Damage is the ship score times the ball's coefficient, truncated: score 120 with
            // coefficient 1.5 gives 180, score 10 with 0.75 gives 7.
            activity.damageLabel.setText(Integer.toString((int) (activity.playerShip.getScore() * activity.playerShip.getCurrentBall().getDamageCoef())));
            // Set after the label text, so the icon's x uses the new label width.
            activity.damageIcon.setX(GuiConstants.panelWidth / 2f - activity.damageLabel.getWidth());
            activity.currentAmmoSubType = activity.playerShip.getCurrentBall().getSubType();
        }
        return true;
    }

}
