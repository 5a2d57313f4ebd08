/*
 * Describes one cannonball kind with seven @Member fields, ids 1 to 7, where traceColor (id 7) is
 * declared below decCount, plus an infinity flag with no @Member annotation. Ammunition is spent
 * through decCount, which checks infinity to decide whether count changes, and toString prints all
 * eight fields.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

@Entity
public class CannonBallInfo {
    @Member(id = 1, type = int.class)
    private int count;
    @Member(id = 2, type = float.class)
    private float damageCoef;
    @Member(id = 3, type = String.class)
    private String title;
    @Member(id = 4, type = String.class)
    private String pictureId;
    @Member(id = 5, type = int.class)
    private int subType;

    @Member(id = 6, type = float.class)
    private float velocityFactor;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public float getDamageCoef() {
        return damageCoef;
    }

    public void setDamageCoef(float damageCoef) {
        this.damageCoef = damageCoef;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    /**
     * Lowers count by one unless infinity is set; with infinity on, a count of 1 stays 1. There is
     * no lower bound here, so a caller that needs count to stop at zero checks getCount first.
     */
    public void decCount() {
        if(!infinity)
            count--;
    }

    @Member(id = 7, type = int.class)
    private int traceColor;

    /**
     * Not one of the numbered members; it starts false and changes only through setInfinity on
     * this instance.
     */
    private transient boolean infinity = false;

    public boolean isInfinity() {
        return infinity;
    }

    public void setInfinity(boolean infinity) {
        this.infinity = infinity;
    }

    /**
    * @return the velocityFactor
    */
    public float getVelocityFactor() {
        return velocityFactor;
    }

    /**
    * @param velocityFactor the velocityFactor to set
    */
    public void setVelocityFactor(float velocityFactor) {
        this.velocityFactor = velocityFactor;
    }

    public int getTraceColor() {
        return traceColor;
    }

    public void setTraceColor(int traceColor) {
        this.traceColor = traceColor;
    }

    @Override
    public String toString() {
        return "CannonBallInfo{" +
                "count=" + count +
                ", damageCoef=" + damageCoef +
                ", title='" + title + '\'' +
                ", pictureId='" + pictureId + '\'' +
                ", subType=" + subType +
                ", velocityFactor=" + velocityFactor +
                ", infinity=" + infinity +
                ", traceColor=" + traceColor +
                '}';
    }
}
