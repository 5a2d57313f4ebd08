/*
 * Keeps a WIND_DIR marker under a parent object without being an Object3d itself. update sets the
 * marker's position and rotation from the wind angle relative to the ship's heading, which places
 * it on a circle of radius 100. It then colours the marker from the ship's tack coefficient.
 * updateSpeed sets int slot 0 to 1, 2 or 3 from a speed value. effect is created in the
 * constructor, so update and updateSpeed may be called at any time after construction.
 */
package com.rensabex.effects;

import android.util.FloatMath;

import com.rensabex.core.Object3d;
import com.talbevan.b.scene.ShipCannon;
import com.talbevan.physics.AngleMath;
import com.talbevan.physics.shadow.ShadowAttenuation;

public class WindDirEffect {
    public static final int
            BAD_COLOR = 0xCC0000FF,
            NORMAL_COLOR = 0xCC00FFFF,
            GOOD_COLOR = 0xCC00FF00;

    public static final float
            GOOD_GALS = 1,
            GOOD_SPEED = 1,
            BAD_GALS = .7f,
            BAD_SPEED = .7f;

    private static final float RADIUS = 100;
    private static final float TRIANGLE_SCALE = 10;
    private Effect effect;
    private ShipCannon ship;
    private ShadowAttenuation winds;

    /**
     * Removes any earlier marker first, so repeated calls leave exactly one effect under the
     * newest parent.
     */
    public void insertEffect(Object3d parent) {
        if (effect != null) {
            effect.remove();
        }
        effect = new Effect(Effect.WIND_DIR);
        effect.setScale(TRIANGLE_SCALE, TRIANGLE_SCALE, TRIANGLE_SCALE);
        parent.addChild(effect);
    }

    public WindDirEffect(ShipCannon ship, ShadowAttenuation winds, Object3d parent) {
        this.ship = ship;
        this.winds = winds;
        insertEffect(parent);
    }

    public void update() {
        // w is in radians, as the radToDeg conversion below shows.
        float w = AngleMath.angleDelta(ship.getMirroredHeading(), winds.getMirroredAngle());
        
        float deg = AngleMath.radToDeg(w);
        effect.setRotationZ(deg - 90);
        // For w = 0: x = 100·sin(-π/2) = -100, y = -100·cos(-π/2) ≈ 0, and the rotation is -90;
        // for w = π/2, x ≈ 0, y = -100 and the rotation is 0.
        float x = RADIUS * FloatMath.sin((float) (w - Math.PI / 2));
        float y = -RADIUS * FloatMath.cos((float) (w - Math.PI / 2));
        effect.setPosition(x, y, 0);

        // The angle is taken as an absolute value and truncated, so -45.7 degrees looks up 45.
        float tCoef = ship.getTackCoef((int) Math.abs(deg));
        // Only values strictly above 1 or strictly below 0.7 change the colour; 1 and 0.7
        // themselves give NORMAL_COLOR.
        if (tCoef > GOOD_GALS) {
            effect.setParami(1, GOOD_COLOR);
        } else if (tCoef < BAD_GALS) {
            effect.setParami(1, BAD_COLOR);
        } else {
            effect.setParami(1, NORMAL_COLOR);
        }
    }

    public void updateSpeed(float speed) {
        // A speed of 0.6 gives 1, 0.85 gives 2, and 1 or more gives 3; unlike the tack test,
        // exactly 1 counts as good here.
        if (speed < BAD_SPEED) {
            effect.setParami(0, 1);
        } else if (speed >= GOOD_SPEED) {
            effect.setParami(0, 3);
        } else {
            effect.setParami(0, 2);
        }
    }
}
