package com.talbevan.physics.shadow;

import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

/**
 * Represents hit point on one of polygon edges. The instance is reused during
 * collision detection iterations.
 * @see PolygonShape#collectHits(Vector2d, Vector2d, java.util.List)
 */
public class Intersection {

    /** Location of the hit. */
    public Vector2d point = new Vector2d();

    /** Projection of the vector from the hit point to the ray origin onto the
     * ray direction. */
    public float distance = Float.MAX_VALUE;

    /** The polygon whose edge was hit. */
    public PolygonShape polygon;

    /** <code>true</code> if the hit edge's normal faces against the ray direction. */
    public boolean entering;
}
