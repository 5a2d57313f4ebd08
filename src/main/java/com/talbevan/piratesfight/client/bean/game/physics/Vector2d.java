/*
 * Mutable 2D float vector, used both as a point and as a direction, with x and y as numbered
 * serializer members. Instance methods such as add, sub, scale, rotate and normalize change this
 * vector in place and return it, so calls can be chained. The static add, sub, mul, div and lerp
 * build a new vector and leave their inputs unchanged. Distance and angle methods only read; the
 * squared forms skip the square root.
 */
package com.talbevan.piratesfight.client.bean.game.physics;

import android.util.FloatMath;

import com.rensabex.stdtypes.vec2;
import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

@Entity
public class Vector2d extends vec2 {
	/**
	 * ORT and ZERO are single shared instances, so any in-place method called on them changes them
	 * for every user; clone them before mutating.
	 */
	public static final Vector2d ORT = new Vector2d(1, 0);

	public static final Vector2d ZERO = new Vector2d();
	@Member(id = 1, type = float.class)
	public float x;
	@Member(id = 2, type = float.class)
	public float y;

	public Vector2d(float x, float y) {
		super();
		this.x = x;
		this.y = y;
	}

	public Vector2d() {
	}

	public Vector2d(Vector2d copyFrom) {
		this(copyFrom.x, copyFrom.y);
	}

	/**
	 * Builds the vector from a to b, that is b minus a: a=(1,2) and b=(4,6) give (3,4).
	 */
	public Vector2d(Vector2d a, Vector2d b) {
		set(a, b);
	}

	/**
	 * Both doubles are narrowed to float, so extra precision is dropped.
	 */
	public Vector2d(double x, double y) {
		this.x = (float) x;
		this.y = (float) y;
	}

	public Vector2d add(Vector2d a) {
		x += a.x;
		y += a.y;
		return this;
	}

	public Vector2d add(float x, float y) {
		this.x += x;
		this.y += y;
		return this;
	}

	public Vector2d sub(Vector2d a) {
		x -= a.x;
		y -= a.y;
		return this;
	}

	public Vector2d sub(float x, float y) {
		this.x -= x;
		this.y -= y;
		return this;
	}

	public Vector2d invert() {
		x = -x;
		y = -y;
		return this;
	}

	/**
	 * Turns the vector by angle radians, opposite to rotate: (1,0) by pi/2 gives (0,-1). tx keeps
	 * the old x because x is overwritten before y is computed.
	 */
	public Vector2d rotateClockwise(float angle) {
		float sin = FloatMath.sin(angle);
		float cos = FloatMath.cos(angle);
		float tx = x;
		x = tx * cos + y * sin;
		y = y * cos - tx * sin;
		return this;
	}

	/**
	 * Standard rotation matrix for a positive angle in radians: (1,0) by pi/2 gives (0,1).
	 */
	public Vector2d rotate(float angle) {
		float sin = FloatMath.sin(angle);
		float cos = FloatMath.cos(angle);
		float tx = x;
		x = tx * cos - y * sin;
		y = tx * sin + y * cos;
		return this;
	}

	/**
	 * Quarter turn in the direction of rotateClockwise, keeping the length: (1,0) becomes (0,-1).
	 */
	public Vector2d normal() {
		float tx = x;
		x = y;
		y = -tx;
		return this;
	}

	/**
	 * Quarter turn in the direction of rotate: (1,0) becomes (0,1).
	 */
	public Vector2d normalCCw() {
		float tx = x;
		x = -y;
		y = tx;
		return this;
	}

	public Vector2d scale(float scalar) {
		x *= scalar;
		y *= scalar;
		return this;
	}

	public Vector2d set(Vector2d copyFrom) {
		x = copyFrom.x;
		y = copyFrom.y;
		return this;
	}

	public Vector2d set(Vector2d a, Vector2d b) {
		x = b.x - a.x;
		y = b.y - a.y;
		return this;
	}

	@Override
	public Vector2d set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	/**
	 * The int cast truncates toward zero: 2.9 gives 2 and -1.7 gives -1.
	 */
	public int x() {
		return (int) (x);
	}

	public int y() {
		return (int) (y);
	}

	/**
	 * Squared length without the square root: (3,4) gives 25.
	 */
	public float sqrLength() {
		return x * x + y * y;
	}

	public float getDistTo(float x1, float y1) {
		return FloatMath.sqrt((x1 - x) * (x1 - x) + (y1 - y) * (y1 - y));
	}

	public float getSqrDistTo(float x1, float y1) {
		return (x1 - x) * (x1 - x) + (y1 - y) * (y1 - y);
	}

	public float getSqrDistTo(Vector2d v) {
		return getSqrDistTo(v.x, v.y);
	}

	public float getDistTo(Vector2d v) {
		return getDistTo(v.x, v.y);
	}

	/**
	 * Angle from the positive x axis in radians, in the range -pi to pi that Math.atan2 returns.
	 */
	public float getAngle() {
		return (float) Math.atan2(y, x);
	}

	/**
	 * Direction from this point toward the given one: from (0,0) to (0,1) it is pi/2.
	 */
	public float getAngleTo(Vector2d to) {
		return (float) Math.atan2(to.y - y, to.x - x);
	}

	public float getAngleTo(float x, float y) {
		return (float) Math.atan2(y - this.y, x - this.x);
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ")";
	}

	public float length() {
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Divides by the current length so the result has length 1: (3,4) becomes (0.6,0.8).
	 */
	public Vector2d normalize() {
		float len = length();
		x /= len;
		y /= len;
		return this;
	}

	/**
	 * Cosine of the angle between the two vectors, computed in double as the dot product over the
	 * product of the lengths: (1,0) and (0,2) give 0/(1*2)=0.
	 */
	public static double getCos(float x1, float y1, float x2, float y2) {
		return (x1 * x2 + y1 * y2)
				/ (Math.sqrt(x1 * x1 + y1 * y1) * Math.sqrt(x2 * x2 + y2 * y2));
	}

	public static double getCos(Vector2d a, Vector2d b) {
		return getCos(a.x, a.y, b.x, b.y);
	}

	/**
	 * Z part of the 2D cross product, positive when a lies less than half a turn away in the
	 * direction of rotate: (1,0) prod (0,1) is 1.
	 */
	public float prod(Vector2d a) {
		return x * a.y - y * a.x;
	}

	public float prod(float x1, float y1) {
		return x * y1 - y * x1;
	}

	public float dot(Vector2d a) {
		return x * a.x + y * a.y;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	@Override
	public Vector2d clone() {
		return new Vector2d(this);
	}

	public static Vector2d add(Vector2d a, Vector2d b) {
		Vector2d res = new Vector2d(a);
		res.add(b);
		return res;
	}

	public static Vector2d sub(Vector2d a, Vector2d b) {
		Vector2d res = new Vector2d(a);
		res.sub(b);
		return res;
	}

	/**
	 * Writes a minus b into result without allocating. result may be a or b, since both
	 * differences are computed before set runs.
	 */
	public static Vector2d sub(Vector2d a, Vector2d b, Vector2d result) {
		result.set(a.x - b.x, a.y - b.y);
		return result;
	}

	public static Vector2d mul(Vector2d v, float scalar) {
		Vector2d res = new Vector2d(v);
		res.scale(scalar);
		return res;
	}

	/**
	 * Adds the given vector times scalar in place: (1,1) addmul (2,0) with 0.5 gives (2,1).
	 */
	public Vector2d addmul(Vector2d to, float scalar) {
		x += to.x * scalar;
		y += to.y * scalar;
		return this;
	}

	public static Vector2d div(Vector2d v, float scalar) {
		return new Vector2d(v.x / scalar, v.y / scalar);
	}

	/**
	 * ratio 0 gives a and 1 gives b: a=(0,0), b=(10,4) with ratio 0.25 gives (2.5,1).
	 */
	public static Vector2d lerp(Vector2d a, Vector2d b, float ratio) {
		return new Vector2d(b.x * ratio + a.x * (1 - ratio), b.y * ratio
				+ a.y * (1 - ratio));
	}

	/**
	 * Both tests compare the original length. Length 5 with from 1 and to 2 is scaled by 2/5 to
	 * length 2, and length 0.5 is scaled by 2 to length 1.
	 */
	public Vector2d clamp(float from, float to) {
		float len = length();
		if (len > to)
			scale(to / len);
		if (len < from)
			scale(from / len);
		return this;
	}

}
