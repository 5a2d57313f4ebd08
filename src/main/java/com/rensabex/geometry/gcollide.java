package com.rensabex.geometry;

import com.rensabex.stdtypes.vec3;

/**
 * Struct for collision return
 */
public class gcollide {
	/** Position of collision on object surface */
	public final vec3 p = new vec3();
	/** Direction of reflected ray */
	public final vec3 lhit = new vec3();
	/** Direction of real beam in global space */
	public final vec3 ghit = new vec3();
	/** Distance between collision object and ray start point */
	public float distance;
	/** Object id */
	public int id;
}
