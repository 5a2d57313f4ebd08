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

    /**
     * Switches the weapon off first, so the icon, count, damage and subtype below come from the
     * ammo that is current after the switch. Always returns true, even with no player ship.
     */
    @Override
    public boolean accepts(PointerInfo info) {
        if (activity.playerShip != null) {
            activity.playerShip.setWeaponActive(false);
            activity.ammoIcon.setPicture(activity.playerShip.getCurrentAmmo().getPictureId());
            // Infinite ammo shows an empty count instead of a number.
            if (activity.playerShip.getCurrentAmmo().isInfinity())
                activity.ammoCountLabel.setText("");
            else
                activity.ammoCountLabel.setText(Integer.toString(activity.playerShip.getCurrentAmmo().getCount()));
            activity.damageLabel.setText(Integer.toString((int) (activity.playerShip.getBaseDamage() * activity.playerShip.getCurrentAmmo().getDamageCoef())));
            activity.damageIcon.setX(GuiConstants.panelWidth / 2f - activity.damageLabel.getWidth());
            activity.currentAmmoSubType = activity.playerShip.getCurrentAmmo().getSubType();
        }
        return true;
    }

}
