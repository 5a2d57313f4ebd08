/*
 * Adds a MAGIC_SIGHT effect, hidden at first, to the regular sight. switchMagic shows either that
 * effect or the inherited lines and arc, never both. While magic mode is on, distance changes go
 * to the magic effect's float slot 1 instead of the regular geometry.
 */
package com.rensabex.effects;

public class MagicSightEffect extends SightEffect {
    protected Effect magicSight;
    private boolean magicOn;

    public MagicSightEffect(float distance, float accuracy, int color) {
        super(distance, accuracy, color);

        //init all effects
        magicSight = new Effect(Effect.MAGIC_SIGHT);
        magicSight.setParamf(2, 15);
        magicSight.setParamf(3, 15);
        magicSight.setParamf(4, 0.015f);
        magicSight.setParamf(5, 0.1f);
        magicSight.setParami(0, 0xFF00FFFF);
        magicSight.setVisible(false);

        //add
        addChild(magicSight);
    }

    public void switchMagic(boolean magic) {
        // Calling again with the current mode does nothing, so visibility is not reapplied.
        if (magicOn != magic) {
            magicOn = magic;
            magicSight.setVisible(magic);
            lines.setVisible(!magic);
            arc.setVisible(!magic);
        }
    }

    @Override
    public void setDistance(float d, boolean forse) {
        // The superclass constructor calls setDistance before magicSight is assigned; magicOn is
        // still false then, so this branch runs. In magic mode the inherited distance field is not
        // updated, so getDistance keeps the value from before the switch.
        if (!magicOn) {
            super.setDistance(d, forse);
        } else if (magicSight != null) {
            magicSight.setParamf(1, d);
        }
    }
}
