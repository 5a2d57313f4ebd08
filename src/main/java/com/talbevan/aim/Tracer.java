/*
 * Builds a shell from a start position, initial velocity, gravity and cannon.
 */
package com.talbevan.aim;

import com.talbevan.physics.Vector3d;

public interface Tracer {
    Shell trace(Vector3d position, Vector3d initial, Vector3d gravity, Cannon cannon);
}
