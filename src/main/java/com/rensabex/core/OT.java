/*
 * Integer type codes. The flat kinds have the sign bit set (0x80000000 and above), so as ints they
 * are negative, like UNDEFINED at -1.
 */
package com.rensabex.core;

/*
 * Object types
 */
public final class OT {
	public static final int UNDEFINED = -1;
	public static final int OBJECT3D = 0;
	public static final int SCENE = 2;
	public static final int MESH3D = 3;
	public static final int BORDER = 8;
	public static final int BORDER_UNIT = 9;
	
	public static final int FLAT_OBJECT = 0x80000000;
	public static final int RECT2D = 0x80000004;
	public static final int TEXT_OBJECT = 0x80000007;
	
	public static final int EFFECT = 5;
	public static final int PARTICLES_EFFECT = 6;
	public static final int CAMERA = 11;
	public static final int ANIMATION_QUEUE = 10;
	public static final int SKELETAL = 12;
}
