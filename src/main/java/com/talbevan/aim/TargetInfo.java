/*
 * Describes an aimable target: where to aim, its radius, its side and its scene object.
 */
package com.talbevan.aim;

import com.rensabex.geometry.gobject;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.GameSide;

public interface TargetInfo {
    Vector3d getAimPoint();
    float getRadius();
    GameSide getSide();
    gobject getObject();
}
