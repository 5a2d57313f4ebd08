/*
 * Intersects two 2D lines, each held as an origin point plus a direction; setLine's last two
 * arguments are the direction.
 */
package com.talbevan.physics;

import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

public class LineIntersector {
	private Vector2d origin = new Vector2d();
	private Vector2d direction  = new Vector2d();

	public LineIntersector() {
		
	}
	
	public LineIntersector setLine(float x1, float y1, float x2, float y2) {
		this.origin.set(x1,y1);
		this.direction.set(x2,y2);
		return this;
	}
	
	// Returns the parameter along this line's direction, or NaN for parallel lines
	public float intersect(LineIntersector other, Vector2d out) {
		
		float det = this.direction.y * other.direction.x - this.direction.x * other.direction.y;

		if (det == 0f) return Float.NaN;

		float lx = other.origin.x - this.origin.x;
		float ly = other.origin.y - this.origin.y;
		// Solves origin + u*direction = other origin + v*other direction: origin (0,0) direction
		// (1,0) against (2,-1), (0,1) gives det -1, u 2 and out (2,0).
		float u = (other.direction.x * ly - other.direction.y * lx) / det;
		out.set(this.direction.x,this.direction.y).scale(u).add(this.origin.x,this.origin.y);
		return u;
	}

}
