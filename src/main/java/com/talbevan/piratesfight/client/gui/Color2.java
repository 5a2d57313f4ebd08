/*
 * Mutable RGBA colour whose float components normally lie in 0..1, built from floats, 0..255 ints,
 * another Color2 or a packed int, and packed back by toArgb. No component is clamped, so a float
 * outside 0..1 spills into neighbouring bytes when packed.
 */
package com.talbevan.piratesfight.client.gui;

public class Color2 {
	/**
	 * These shared constants are mutable; code that changes a colour copies one first, as new
	 * Color2(Color2.BLACK) does in the popups.
	 */
	public static final Color2 WHITE = new Color2(1f, 1f, 1f, 1f);
	public static final Color2 BLACK = new Color2(0f, 0f, 0f, 1f);
	public static final Color2 GRAY = new Color2(0.5f, 0.5f, 0.5f, 1);

	private float red;
	private float green;
	private float blue;
	private float alpha;

	public Color2(Color2 color) {
		set(color);
	}

	public Color2(int argb) {
		setArgb(argb);
	}

	public Color2(int red, int green, int blue) {
		this(red, green, blue, 255);
	}

	/**
	 * Each 0..255 value is divided by 255, so 128 becomes about 0.502.
	 */
	public Color2(int red, int green, int blue, int alpha) {
		this.red = red / 255f;
		this.green = green / 255f;
		this.blue = blue / 255f;
		this.alpha = alpha / 255f;
	}

	public Color2(float red, float green, float blue, float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}

	public void set(Color2 color) {
		this.red = color.red;
		this.green = color.green;
		this.blue = color.blue;
		this.alpha = color.alpha;
	}

	public float getRed() {
		return red;
	}

	public float getGreen() {
		return green;
	}

	public float getBlue() {
		return blue;
	}

	public float getAlpha() {
		return alpha;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	// Red is stored in the lowest byte, alpha in the highest.
	public int toArgb() {
		return ((int) (alpha * 255) << 24) | ((int) (blue * 255) << 16) | ((int) (green * 255) << 8) | (int) (red * 255);
	}

	public void setArgb(int argb){
		// Reads the bytes in the same order toArgb writes them, so 0xFF0000FF gives red 1, green
		// 0, blue 0 and alpha 1; the 0xff masks drop the sign bits that the arithmetic shift
		// copies in.
		red = (argb & 0xff) / 255f;
		green = ((argb >> 8) & 0xff) / 255f;
		blue = ((argb >> 16) & 0xff) / 255f;
		alpha = ((argb >> 24) & 0xff) / 255f;
	}

	@Override
	public String toString() {
		return "Color{r=" + red + ", g=" + green + ", b=" + blue + ", a=" + alpha + '}';
	}
}
