/*
 * Mutable 3D float vector, serialized through @Entity with x, y and z as members 1 to 3. Most
 * operations change this vector in place and return it for chaining, so copy with clone or the
 * copy constructor before chaining on a value that must stay. NULL and the ORT_ constants are
 * shared objects that any mutating call would change for every user. Besides full 3D math it
 * offers XY, XZ and YZ variants and bridges to Vector2d.
 */
package com.talbevan.physics;

import android.util.FloatMath;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

@Entity
public class Vector3d
{
	/**
	 * Shared instances; never call a mutating method on them directly.
	 */
	public static final Vector3d NULL  = new Vector3d( 0f, 0f, 0f);
	public static final Vector3d ORT_X = new Vector3d(1f, 0f, 0f);
	public static final Vector3d ORT_Y = new Vector3d(0f, 1f, 0f);
	public static final Vector3d ORT_Z = new Vector3d(0f, 0f, 1f);
	
	@Member(id=1,type = float.class)	
	public float x;
	@Member(id=2,type = float.class)
	public float y;
	@Member(id=3,type = float.class)
	public float z;	
	
	public Vector3d() { }	
	
	public Vector3d(Vector2d v2d, float _z)
	{
		this.set(v2d.x, v2d.y, _z);
	}
	
	/**
	 * z is set to 0.
	 */
	public Vector3d(Vector2d v2d) {
		this.set(v2d.x, v2d.y, 0);
	}
	
	public Vector3d(Vector3d v)
	{
		this.set(v);
	}

	public Vector3d(float x, float y, float z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public Vector3d set(Vector3d v)
	{
		this.x = v.x;
		this.y = v.y;
		this.z = v.z;
		return this;
	}
	
	public Vector3d set(float x, float y, float z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}
	
	/**
	 * Leaves z unchanged, as do set(Vector2d) and the two-argument add and sub.
	 */
	public Vector3d set(float x, float y)
	{
		this.x = x;
		this.y = y;
		return this;
	}	
	
	public Vector3d set(Vector2d v2d, float _z)
	{
		this.x = v2d.x;
		this.y = v2d.y;
		this.z = _z;
		return this;
	}

	public Vector3d set(Vector2d v2d) {
		this.x = v2d.x;
		this.y = v2d.y;
		return this;
	}
	
	public Vector3d add(Vector3d other)
	{
		this.x += other.x;
		this.y += other.y;
		this.z += other.z;
		return this;
	}
	
	public Vector3d addm(Vector3d other, float m)
	{
		this.x += other.x * m;
		this.y += other.y * m;
		this.z += other.z * m;
		return this;
	}
	
	public Vector3d addXY(Vector3d other)
	{
		this.x += other.x;
		this.y += other.y;		
		return this;
	}

	public Vector3d addYZ(Vector3d other) {
		this.y += other.y;
		this.z += other.z;
		return this;
	}

	public Vector3d addZX(Vector3d other) {
		this.z += other.z;
		this.x += other.x;
		return this;
	}
	
	public Vector3d add(Vector2d other) {
		this.x += other.x;
		this.y += other.y;
		return this;
	}
	
	public Vector3d add(float x, float y)
	{
		this.x += x;
		this.y += y;
		return this;
	}
	
	public Vector3d add(float x, float y, float z)
	{
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}
	
	public Vector3d sub(Vector3d other)
	{
		this.x -= other.x;
		this.y -= other.y;
		this.z -= other.z;
		return this;
	}
	
	public Vector3d sub(float x, float y, float z)
	{
		this.x -= x;
		this.y -= y;
		this.z -= z;
		return this;
	}
	
	public Vector3d sub(float x, float y)
	{
		this.x -= x;
		this.y -= y;		
		return this;
	}
	
	public Vector3d sub(Vector2d other)
	{
		this.x -= other.x;
		this.y -= other.y;
		return this;
	}
	
	/**
	 * Right-handed rotation about the x axis by a radians; rotateZ(π/2) likewise turns (1,0,0)
	 * into (0,1,0).
	 */
	public Vector3d rotateX(float a)
	{
		float _y = y;
		float cos = FloatMath.cos(a);
		float sin = FloatMath.sin(a);
		y = _y * cos - z * sin;
		z = _y * sin + z * cos;
		return this;
	}
	
	public Vector3d rotateY(float a)
	{
		float _x = x;
		float cos = FloatMath.cos(a);
		float sin = FloatMath.sin(a);
		x = _x * cos + z * sin;
		z = z * cos - _x * sin;
		return this;
	}
	
	public Vector3d rotateZ(float a)
	{
		float _x = x;
		float cos = FloatMath.cos(a);
		float sin = FloatMath.sin(a);
		x = _x * cos - y * sin;
		y = _x * sin + y * cos;
		return this;
	}

	/**
	 * Rotation matrix about axis by angle in radians; axis must be unit length for the result to
	 * be a pure rotation.
	 */
	public Vector3d rotate(Vector3d axis, float angle)
	{
		float c = (float) Math.cos(angle);
		float s = (float) Math.sin(angle);

		float ux = x * ( c + axis.x * axis.x * (1 - c)) +
				y * ( axis.x * axis.y * (1 - c) - axis.z * s) +
				z * ( axis.x * axis.z * (1 - c) + axis.y * s);

		float uy = x * ( axis.y * axis.x * (1 - c) + axis.z * s) +
				y * ( c + axis.y * axis.y * (1 - c)) +
				z * ( axis.y * axis.z * (1 - c) - axis.x * s);

		float uz = x * ( axis.z * axis.x * (1 - c) - axis.y * s) +
				y * ( axis.z * axis.y * (1 - c) + axis.x * s) +
				z * ( c + axis.z * axis.z * (1 - c));

		return set(ux, uy, uz);
	}

	/**
	 * Returns a new unit vector perpendicular to this: two components are set to 1 and the one
	 * matching this vector's largest component solves dot = 0, so the division is by the largest
	 * magnitude. The zero vector gives NaN components.
	 */
	public Vector3d normal() {
		float ax = Math.abs(x);
		float ay = Math.abs(y);
		float az = Math.abs(z);
		if (ax > ay) {
			if (ax > az) {
				return new Vector3d(-(y+z) / x, 1f, 1f).normalize();
			}
			return new Vector3d(1f, 1f, -(x+y) / z).normalize();
		}

		if (ay > az) {
			return new Vector3d(1f, -(x+z) / y, 1f).normalize();
		}
		return new Vector3d(1f, 1f, -(x+y) / z).normalize();
	}
	
	public float length()
	{
		return FloatMath.sqrt(x * x + y * y + z * z);
	}
	
	public float lengthSqr() {
        return x * x + y * y + z * z;
    }
	
	public float lengthXY()
	{
		return FloatMath.sqrt(x * x + y * y);
	}
	
	/**
	 * A zero-length vector gives NaN components from 0 / 0.
	 */
	public Vector3d normalize()
	{
		float length = this.length();
		x = x / length;
		y = y / length;
		z = z / length;
		return this;
	}
	
	public Vector3d scale(float s)
	{
		x *= s;
		y *= s;
		z *= s;
		return this;
	}
	
	public Vector3d scaleXY(float s)
	{
		x *= s;
		y *= s;
		return this;
	}
	
	public Vector3d invert()
	{
		x = -x;
		y = -y;
		z = -z;
		return this;
	}
	
	public Vector3d invertX() {
		// Parses as x = -x, negating x; invertY and invertZ read the same way.
		x =- x;
		return this;
	}
	
	public Vector3d invertY() {
		y =- y;
		return this;
	}

	public Vector3d invertZ() {
		z =- z;
		return this;
	}
	
	public float distTo(Vector3d other)
	{
		return FloatMath.sqrt(sqrDistTo(other));
	}
	
	public float sqrDistTo(Vector3d other)
	{
		float xd = other.x - x;
		float yd = other.y - y;
		float zd = other.z - z;
		return (xd * xd + yd * yd + zd * zd);
	}
	
	public float getXYDist(Vector3d other)
	{
		float xd = x - other.x;
		float yd = y - other.y;
		return FloatMath.sqrt(xd * xd + yd * yd);
	}
	
	public float sqrXYDist(Vector3d other) {
		float xd = x - other.x;
		float yd = y - other.y;
		return xd * xd + yd * yd;
	}
	
	public float sqrXYDist(Vector2d other) {
		float xd = x - other.x;
		float yd = y - other.y;
		return xd * xd + yd * yd;
	}
	
	public float getXYDist(Vector2d other)
	{
		float xd = x - other.x;
		float yd = y - other.y;
		return FloatMath.sqrt(xd * xd + yd * yd);
	}	
	
	public float getXZDist(Vector3d other)
	{
		float xd = x - other.x;
		float zd = z - other.z;
		return FloatMath.sqrt(xd * xd + zd * zd);
	}
	
	public float getYZDist(Vector3d other)
	{
		float yd = y - other.y;
		float zd = z - other.z;		
		return FloatMath.sqrt(yd * yd + zd * zd);
	}

	public float getXYAngle(Vector3d other)
	{
		// atan2 result lies in [-π, π], not the [0, 2π) range of AngleMath.normalizeAngle.
		return (float) Math.atan2(other.y - y, other.x - x);
	}
	
	public float getXYAngle(float _x, float _y)
	{
		return (float) Math.atan2(_y - y, _x - x);
	}
	
	public float getXYAngle()
	{
		return (float) Math.atan2(y, x);
	}

	public Vector2d getXY()
	{
		return new Vector2d(x, y);
	}
	
	/**
	 * Stores this × other in this; all three arguments are computed from the old values before set
	 * writes any.
	 */
	public Vector3d cross(Vector3d other)
	{
		return this.set(y * other.z - other.y * z,
				other.x * z - x * other.z,
				x * other.y - other.x * y);
	}
	
	public float dot(Vector3d other)
	{
		return (x * other.x + y * other.y + z * other.z);
	}
	
	/**
	 * Scales length into [min, max]; a zero-length vector with min above 0 turns into NaN
	 * components.
	 */
	public Vector3d clamp(float min, float max) {
		float dist = this.length();
		if (dist > max) this.scale(max / dist);
		if (dist < min) this.scale(min / dist);
		return this;
	}
	
	public Vector3d clampXY(float min, float max) {
		float distXY = this.lengthXY();
		if (distXY > max) {
		    this.scaleXY(max / distXY);
		}
		if (distXY < min) {
		    this.scaleXY(min / distXY);
		}
		return this;
	}
	
	@Override
	public Vector3d clone()
	{
		return new Vector3d(this);
	}
	
	public Vector3d setX(float x)
	{
		this.x = x;
		return this;
	}
	
	public Vector3d setY(float y)
	{
		this.y = y;
		return this;
	}
	
	public Vector3d setZ(float z)
	{
		this.z = z;
		return this;
	}
	
	public float getX()
	{
		return x;
	}
	
	public float getY()
	{
		return y;
	}
	
	public float getZ()
	{
		return z;
	}

	/** Returns true if the vector is within the given error margin.
	 * 
	 * @param other The other vector
	 * @param epsilon The error margin
	 * @return Whether the vector is in the margin */
	public boolean equals (Vector3d other, float epsilon) {
	    return Math.abs(x - other.x) <= epsilon && Math.abs(y - other.y) <= epsilon && Math.abs(z - other.z) <= epsilon;
	}
	
	@Override
	public String toString() {
		return "{x=" + x + ", y=" + y + ", z=" + z + "}";
	}
}
