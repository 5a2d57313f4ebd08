/*
 * Supplies a scalar weight for a 2D point; PolygonShape consults it.
 */
package com.talbevan.physics.shadow;

import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

public interface Weight {
    public abstract float weightAt(Vector2d point);
}
