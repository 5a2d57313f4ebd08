/*
 * Holds one cannon's parameters as 24 @Member fields numbered 1 to 24: integer stats, shot
 * bookkeeping, a list of positions, float aiming and ballistic values, a TrajectoryType and two
 * optional Float factors. Every accessor reads or writes its field directly, so no range, ordering
 * or null rule is enforced here; a startAngle above endAngle, or a minSpreadAngle above
 * maxSpreadAngle, is stored as given. AbilityInfo refers to one of these through its cannonInfo
 * member.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.aim.TrajectoryType;

import java.util.List;

@Entity
public class CannonInfo {

    /**
     * Stored as an int rather than a CannonType; CannonType.valueOf(int) can turn such an index
     * into a constant, with 0 giving BOARD.
     */
    @Member(id = 1, type = int.class)
    private int type;

    @Member(id = 2, type = int.class)
    private int count;

    @Member(id = 3, type = int.class)
    private int damage;

    @Member(id = 4, type = int.class)
    private int range;

    @Member(id = 5, type = int.class)
    private int accuracy;

    @Member(id = 6, type = int.class)
    private int chargeTime;

    @Member(id = 7, type = int.class)
    private int startAngle;

    @Member(id = 8, type = int.class)
    private int endAngle;

    @Member(id = 9, type = int.class)
    private int cannonInfoId;

    /**
     * A primitive int that defaults to 0, unlike AbilityInfo's boxed volleyId, so it can never be
     * null.
     */
    @Member(id = 10, type = int.class)
    private int volleyId;

    /**
     * Stored as a long and changed only through setLastShotTime; nothing in this class updates it.
     */
    @Member(id = 11, type = long.class)
    private long lastShotTime;

    /**
     * A raw List whose element type, CannonGoodsPosition, is given only in the annotation, so the
     * getter returns an unchecked list, which is null if it was never set.
     */
    @Member(id = 12, type = CannonGoodsPosition.class)
    private List cannonPositions;

    /**
     * The spread and vertical angles come as min and max pairs; the setters do not check that each
     * minimum stays at or below its maximum.
     */
    @Member(id = 13, type = float.class)
    protected float minSpreadAngle;

    @Member(id = 14, type = float.class)
    protected float maxSpreadAngle;

    @Member(id = 15, type = float.class)
    protected float minVerticalAngle;

    @Member(id = 16, type = float.class)
    protected float maxVerticalAngle;

    /**
     * These angular velocities, and reductionSpeed, velocity and gravity below, are primitive
     * floats that stay 0 until they are assigned.
     */
    @Member(id = 17, type = float.class)
    protected float horizontalAngleVelocity;
    @Member(id = 18, type = float.class)
    protected float verticalAngleVelocity;

    @Member(id = 19, type = float.class)
    protected float reductionSpeed;

    @Member(id = 20, type = float.class)
    protected float velocity;

    @Member(id = 21, type = float.class)
    protected float gravity;

    @Member(id = 22, type = TrajectoryType.class)
    protected TrajectoryType trajectory;

    /**
     * The last two members are boxed Floats and may be null; unboxing them without a null check
     * throws NullPointerException.
     */
    @Member(id = 23, type = Float.class)
    protected Float verticalSpreadFactor;

    @Member(id = 24, type = Float.class)
    protected Float dilationSpeed;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDamage() {
        return damage;
    }

    public void setDamage(int damage) {
        this.damage = damage;
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public int getChargeTime() {
        return chargeTime;
    }

    public void setChargeTime(int chargeTime) {
        this.chargeTime = chargeTime;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
    }

    public int getEndAngle() {
        return endAngle;
    }

    public void setEndAngle(int endAngle) {
        this.endAngle = endAngle;
    }

    public int getCannonInfoId() {
        return cannonInfoId;
    }

    public void setCannonInfoId(int cannonInfoId) {
        this.cannonInfoId = cannonInfoId;
    }

    public int getVolleyId() {
        return volleyId;
    }

    public void setVolleyId(int volleyId) {
        this.volleyId = volleyId;
    }

    public long getLastShotTime() {
        return lastShotTime;
    }

    public void setLastShotTime(long lastShotTime) {
        this.lastShotTime = lastShotTime;
    }

    public List getCannonPositions() {
        return cannonPositions;
    }

    public void setCannonPositions(List cannonPositions) {
        this.cannonPositions = cannonPositions;
    }

    public float getMinSpreadAngle() {
        return minSpreadAngle;
    }

    public void setMinSpreadAngle(float minSpreadAngle) {
        this.minSpreadAngle = minSpreadAngle;
    }

    public float getMaxSpreadAngle() {
        return maxSpreadAngle;
    }

    public void setMaxSpreadAngle(float maxSpreadAngle) {
        this.maxSpreadAngle = maxSpreadAngle;
    }

    public float getMinVerticalAngle() {
        return minVerticalAngle;
    }

    public void setMinVerticalAngle(float minVerticalAngle) {
        this.minVerticalAngle = minVerticalAngle;
    }

    public float getMaxVerticalAngle() {
        return maxVerticalAngle;
    }

    public void setMaxVerticalAngle(float maxVerticalAngle) {
        this.maxVerticalAngle = maxVerticalAngle;
    }

    public float getHorizontalAngleVelocity() {
        return horizontalAngleVelocity;
    }

    public void setHorizontalAngleVelocity(float horizontalAngleVelocity) {
        this.horizontalAngleVelocity = horizontalAngleVelocity;
    }

    public float getVerticalAngleVelocity() {
        return verticalAngleVelocity;
    }

    public void setVerticalAngleVelocity(float verticalAngleVelocity) {
        this.verticalAngleVelocity = verticalAngleVelocity;
    }

    public float getReductionSpeed() {
        return reductionSpeed;
    }

    public void setReductionSpeed(float reductionSpeed) {
        this.reductionSpeed = reductionSpeed;
    }

    public float getVelocity() {
        return velocity;
    }

    public void setVelocity(float velocity) {
        this.velocity = velocity;
    }

    public float getGravity() {
        return gravity;
    }

    public void setGravity(float gravity) {
        this.gravity = gravity;
    }

    public TrajectoryType getTrajectory() {
        return trajectory;
    }

    public void setTrajectory(TrajectoryType trajectory) {
        this.trajectory = trajectory;
    }

    public Float getVerticalSpreadFactor() {
        return verticalSpreadFactor;
    }

    public void setVerticalSpreadFactor(Float verticalSpreadFactor) {
        this.verticalSpreadFactor = verticalSpreadFactor;
    }

    public Float getDilationSpeed() {
        return dilationSpeed;
    }

    public void setDilationSpeed(Float dilationSpeed) {
        this.dilationSpeed = dilationSpeed;
    }
}
