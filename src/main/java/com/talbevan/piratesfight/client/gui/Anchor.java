/*
 * Nine fixed base points, each a pair of fractions of a widget's width and height from (0,0) for
 * LEFT_DOWN to (1,1) for RIGHT_TOP, which Panel passes to its sprite's setBasePoint.
 */
package com.talbevan.piratesfight.client.gui;

public enum Anchor {
	CENTER(0.5f, 0.5f),
	LEFT_DOWN(0f, 0f),
	LEFT_TOP(0f, 1f),
	RIGHT_TOP(1f, 1f),
	RIGHT_DOWN(1f, 0f),
	RIGHT_CENTER(1f, 0.5f),
	LEFT_CENTER(0f, 0.5f),
	DOWN_CENTER(0.5f, 0f),
	TOP_CENTER(0.5f, 1f);

	private float anchorX;
	private float anchorY;

	private Anchor(float anchorX, float anchorY) {
		this.anchorX = anchorX;
		this.anchorY = anchorY;
	}

	public float getAnchorX() {
		return anchorX;
	}

	public float getAnchorY() {
		return anchorY;
	}
}
