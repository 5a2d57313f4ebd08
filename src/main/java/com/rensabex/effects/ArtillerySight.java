/*
 * Builds an aiming overlay from three effects. A SIGHT effect carries the outer circle as its own
 * child, so that circle follows the sight's position. The range circle hangs directly off this
 * object and moves independently through the centre setters. The Y setters negate their input
 * before positioning.
 */
package com.rensabex.effects;

import com.rensabex.core.Object3d;

public class ArtillerySight extends Object3d {
    private final Effect sight;
    private final Effect rangeCircle;
    private final Effect outerCircle;

    /**
     * Raises each arc built by arc() above z = 0.
     */
    private static final float HEIGHT = 0.2f;

    public ArtillerySight() {
        int color = 0xAA0000FF;
        outerCircle = arc(0, 360, color);

        rangeCircle = arc(0, 360, 0x77FFFFFF);

        sight = new Effect(Effect.SIGHT);

        //set parameters
        sight.setParami(5, color);

        //add
        sight.addChild(outerCircle);
        addChild(sight);
        addChild(rangeCircle);
    }

    /**
     * Float slots 1 and 2 get the start and end, and int slot 4 gets the colour; slot 0 stays
     * unset until setOuterRadius or setRange writes it.
     */
    private Effect arc(float from, float to, int color) {
        Effect effect = new Effect(Effect.CIRCLE);
        effect.setPositionZ(HEIGHT);
        effect.setParamf(1, from);
        effect.setParamf(2, to);
        effect.setParami(4, color);
        return effect;
    }

    public void setInnerRadius(float r) {
        // Slot 1 gets half the radius and slot 2 the full radius, so r = 10 writes 5 and 10.
        sight.setParamf(1, r *0.5f);
        sight.setParamf(2, r);
    }

    public void setOuterRadius(float r) {
        outerCircle.setParamf(0, r);
    }

    public void setRange(float r) {
        rangeCircle.setParamf(0, r);
    }

    public void setSightX(float x) {
        sight.setPositionX(x);
    }

    public void setSightY(float y) {
        // Y is negated, as in setCenterY, so callers pass unflipped coordinates.
        sight.setPositionY(-y);
    }

    public void setCenterX(float x) {
        rangeCircle.setPositionX(x);
    }

    public void setCenterY(float y) {
        rangeCircle.setPositionY(-y);
    }

    /**
     * Writes the same int slots the constructor used, keeping the sight and its outer circle the
     * same colour.
     */
    public void setInnerColor(int color) {
        sight.setParami(5, color);
        outerCircle.setParami(4, color);
    }
}
