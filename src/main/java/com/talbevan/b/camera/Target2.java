/*
 * Something a camera can follow; only its position is read.
 */
package com.talbevan.b.camera;

import com.talbevan.physics.Vector3d;

public interface Target2 {
    Vector3d getPosition();
}
