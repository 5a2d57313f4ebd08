/*
 * Mutable three-float vector with chainable setters, a Euclidean length and a readable string
 * form.
 */
package com.rensabex.stdtypes;

import android.util.FloatMath;

public class vec3{
	public static final vec3 ZERO = new vec3(0);
	public static final vec3 ONE = new vec3(1);
	public float x;
	public float y;
	public float z;
	
	public vec3(){}
	
	public vec3(float v){
		set(v);
	}
	
	public vec3(float x, float y, float z){
		set(x,y,z);
	}
	
	public vec3(vec3 v){
		set(v);
	}
	
	public vec3 set(float v){
		x = v;
		y = v;
		z = v;
		return this;
	}
	
	public vec3 set(float _x, float _y, float _z){
		x = _x;
		y = _y;
		z = _z;
		return this;
	}
	
	public vec3 set(vec3 v){
		x = v.x;
		y = v.y;
		z = v.z;
		return this;
	}
	
	public float len() {
		// Length is the square root of the sum of squares, so (3, 4, 0) gives 5.
		return FloatMath.sqrt(x*x+y*y+z*z);
	}
	
	@Override
	public String toString() {
		// Prints as vec3{x=1.0, y=2.0, z=3.0}.
		return "vec3{x="+x+", y="+y+", z="+z+"}";
	}
}
