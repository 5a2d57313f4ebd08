/*
 * Flat, serializer-tagged form of a circular route segment: its center, radius and start and end
 * times. The copying constructor reads those four values from a RouteCircleSegment. The empty
 * constructor leaves center null and the floats at zero, for the setters to fill.
 */
package com.talbevan.piratesfight.client.bean.game.route;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.route.RouteCircleSegment;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

@Entity
public class RouteCircleSegmentSerial {

	@Member(id = 1, type = Vector2d.class)
	// Vector2d
	private Vector2d center;

	@Member(id = 2, type = float.class)
	// float
	private float r;

	@Member(id = 3, type = float.class)
	// float
	private float tt0;

	@Member(id = 4, type = float.class)
	// float
	private float tt1;

	public RouteCircleSegmentSerial() {

	}

	/**
	 * tt0 and tt1 take the start and end times; center holds the very object that getCenter
	 * returned.
	 */
	public RouteCircleSegmentSerial(RouteCircleSegment other) {
		this.tt0 = other.getStartTime();
		this.tt1 = other.getEndTime();
		this.r = other.getRadius();
		this.center = other.getCenter();
	}

	public Vector2d getCenter() {
		return center;
	}

	public void setCenter(Vector2d center) {
		this.center = center;
	}

	public float getR() {
		return r;
	}

	public void setR(float r) {
		this.r = r;
	}

	public float getTt0() {
		return tt0;
	}

	public void setTt0(float tt0) {
		this.tt0 = tt0;
	}

	public float getTt1() {
		return tt1;
	}

	public void setTt1(float tt1) {
		this.tt1 = tt1;
	}

}
