/*
 * Flat, serializer-tagged form of a point route segment: a start time, an end time and a position.
 * The copying constructor reads these from a RoutePointSegment. The empty constructor leaves
 * center null and both times at zero.
 */
package com.talbevan.piratesfight.client.bean.game.route;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.route.RoutePointSegment;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

@Entity
public class RoutePointSegmentSerial {

	@Member(id = 1, type = float.class)
	//float
	private float tt0;
	@Member(id = 2, type = float.class)
	//float
	private float tt1;
	@Member(id = 3, type = Vector2d.class)
	//Vector2d
	private Vector2d center;
	
	public RoutePointSegmentSerial(){
		
	}
	
	/**
	 * center holds the very object that other.getCenter returned.
	 */
	public RoutePointSegmentSerial(RoutePointSegment other){
		tt0 = other.getStartTime();
		tt1 = other.getEndTime();
		center = other.getCenter();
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

	public Vector2d getCenter() {
		return center;
	}

	public void setCenter(Vector2d center) {
		this.center = center;
	}
	
	
	
}
