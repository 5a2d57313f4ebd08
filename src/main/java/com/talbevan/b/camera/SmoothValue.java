/*
 * Eases a value toward a target angle: each update moves it by the fraction 1 -
 * e^(speedFactor*ticks) of the gap from AngleMath.angleDelta.
 */
package com.talbevan.b.camera;

import com.talbevan.physics.AngleMath;

public class SmoothValue {
    private float value, target;
    private float speedFactor;

    public SmoothValue(float speedFactor) {
        // speedFactor must be zero or negative to keep the fraction in [0,1): -0.1 over 10 ticks
        // gives about 0.63, and zero never moves.
        if (speedFactor > 0) throw new IllegalArgumentException("speedFactor must be < 0");
        this.speedFactor = speedFactor;
    }

    public void setTarget(float target) {
        this.target = target;
    }

    public void update(float ticks) {
        float delta = AngleMath.angleDelta(value, target);
        float k = 1f - (float) Math.exp(speedFactor * ticks);

        value += delta * k;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
