/*
 * Mutable two-float vector whose setters return this, so calls can be chained.
 */
package com.rensabex.stdtypes;

public class vec2 {
	/**
	 * ZERO and ONE are shared instances with public fields, so calling set on them changes them
	 * for every user.
	 */
	public static final vec2 ZERO = new vec2(0);
	public static final vec2 ONE = new vec2(1);
	public float x;
	public float y;
	
	public vec2(){}
	
	public vec2(float v){
		set(v);
	}
	
	public vec2(float x, float y){
		set(x,y);
	}
	
	public vec2(vec2 v){
		set(v);
	}
	
	public vec2 set(float v){
		x = v;
		y = v;
		return this;
	}
	
	public vec2 set(float _x, float _y){
		x = _x;
		y = _y;
		return this;
	}
	
	public vec2 set(vec2 v){
		x = v.x;
		y = v.y;
		return this;
	}
}
