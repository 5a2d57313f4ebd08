/*
 * A Weight that returns the same value, fixed at construction, for every point it is asked about.
 */
package com.talbevan.physics.shadow;

import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

public class ConstantWeight implements Weight {

    private float value;

    public ConstantWeight(float value) {
        this.value = value;
    }

    @Override
    public float weightAt(Vector2d point) {
        return value;
    }
}
