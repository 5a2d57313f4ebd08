/*
 * Mutable four-float vector with chainable setters that copy a single value, separate values or
 * another vector.
 */
package com.rensabex.stdtypes;

public class vec4{
	/**
	 * Both constants are shared mutable instances; writing to their fields changes them
	 * everywhere.
	 */
	public static final vec4 ZERO = new vec4(0);
	public static final vec4 ONE = new vec4(1);
	public float x;
	public float y;
	public float z;
	public float w;
	
	public vec4(){}
	
	public vec4(float v){
		set(v);
	}
	
	public vec4(float x, float y, float z, float w){
		set(x,y,z,w);
	}
	
	public vec4(vec4 v){
		set(v);
	}
	
	public vec4 set(float v){
		x = v;
		y = v;
		z = v;
		w = v;
		return this;
	}
	
	public vec4 set(float _x, float _y, float _z, float _w){
		x = _x;
		y = _y;
		z = _z;
		w = _w;
		return this;
	}

	public vec4 set(vec4 v){
		x = v.x;
		y = v.y;
		z = v.z;
		w = v.w;
		return this;
	}
}
