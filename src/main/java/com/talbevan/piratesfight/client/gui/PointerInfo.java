/*
 * Mutable record of one pointer: its id, relative coordinates and absolute coordinates; set
 * returns this so one instance can be refilled and chained.
 */
package com.talbevan.piratesfight.client.gui;

public class PointerInfo {

    private int pointerId;
    private float relX;
    private float relY;
    private float x;
    private float y;

	public PointerInfo() {
		
	}
	
	public PointerInfo(int index, float relX, float relY, float x, float y) {
		set(index, relX, relY, x, y);
	}
	
	public PointerInfo set(int pointerId, float relX, float relY, float x, float y) {
		this.pointerId = pointerId;
		this.relX = relX;
		this.relY = relY;
		this.x = x;
		this.y = y;
		return this;
	}
	
	/**
	 * Keeps only the id and zeroes all four coordinates.
	 */
	public PointerInfo setPointer(int pointer) {
		set(pointer, 0, 0, 0, 0);
		return this;
	}
	
	public float getRelX() {
        return relX;
    }

    public float getRelY() {
		return relY;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float distanceTo(PointerInfo other) {
		// Euclidean distance over absolute coordinates only: (0,0) to (3,4) gives 5.
		return (float) Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y));
	}
	
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("PointerInfo");
		sb.append("{");
		sb.append("pointerId=").append(pointerId);
		sb.append(", relX=").append(relX);
		sb.append(", relY=").append(relY);
		sb.append(", x=").append(x);
		sb.append(", y=").append(y);
		sb.append('}');
		return sb.toString();
	}

	public boolean isWithinBounds() {
		// Inclusive range -1..1 on both relative axes: relX 1.0 is inside, 1.01 is not.
		return getRelX() >= - 1f && getRelX() <= 1f && getRelY() >= -1f && getRelY() <= 1f;
	}
}
