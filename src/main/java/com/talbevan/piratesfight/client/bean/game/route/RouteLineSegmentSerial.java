package com.talbevan.piratesfight.client.bean.game.route;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.route.RouteLineSegment;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

/**
 * Holds a line segment of a route: its start and end points.
 */
@Entity
public class RouteLineSegmentSerial {

	@Member(id = 1, type = Vector2d.class)
	// Vector2d
	private Vector2d start;
	@Member(id = 2, type = Vector2d.class)
	// Vector2d
	private Vector2d end;

	/**
	 * Leaves both points null until they are set.
	 */
	public RouteLineSegmentSerial() {

	}

	/**
	 * The points are stored as returned. No copy is made here.
	 */
	public RouteLineSegmentSerial(RouteLineSegment other) {
		start = other.getStart();
		end = other.getEnd();
	}

	public Vector2d getStart() {
		return start;
	}

	public void setStart(Vector2d start) {
		this.start = start;
	}

	public Vector2d getEnd() {
		return end;
	}

	public void setEnd(Vector2d end) {
		this.end = end;
	}

}
