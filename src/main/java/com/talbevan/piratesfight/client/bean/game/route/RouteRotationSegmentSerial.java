/*
 * Flat, serializer-tagged form of a RouteValueSegment holding two floats.
 */
package com.talbevan.piratesfight.client.bean.game.route;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.route.RouteValueSegment;

@Entity
public class RouteRotationSegmentSerial {
	@Member(id = 1, type = float.class)
	// float
	private float tt0;
	@Member(id = 2, type = float.class)
	// float
	private float tt1;

	public RouteRotationSegmentSerial() {

	}

	/**
	 * Here tt0 and tt1 take the segment's start and end values, not times.
	 */
	public RouteRotationSegmentSerial(RouteValueSegment other) {
		tt0 = other.getStartValue();
		tt1 = other.getEndValue();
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
