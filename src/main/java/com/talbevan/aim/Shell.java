/*
 * Models a projectile on a closed-form ballistic path from startPoint. Velocity in x and y is
 * constant, and gravity pulls z down. advance computes the position from uptime elapsed since
 * construction and keeps the previous position, so a caller can test the segment between the two
 * for hits. Id, side, shooter, cannon type and spin travel with the shell. onFinished and onImpact
 * are empty hooks for subclasses.
 */
package com.talbevan.aim;

import android.os.SystemClock;

import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.bean.game.GameSide;

public class Shell {

    protected Vector3d startPoint;
    protected Vector3d velocity;
    protected float gravity;
    protected Vector3d prevPos = new Vector3d();
    protected Vector3d curPos = new Vector3d();

    protected long shooterId;
    protected float timeFactor;
    /**
     * Taken at construction. Every position is measured from it, so the delta passed to advance
     * has no effect on the path.
     */
    protected long startTime = SystemClock.elapsedRealtime();
    private Long shellId;
    private GameSide side;
    private CannonType cannonType;
    private float spin;

    /**
     *
     * @param startPoint - start point
     * @param velocity - initial velocity
     */

    public Shell(Vector3d startPoint, Vector3d velocity) {
        this.startPoint = startPoint;
        this.velocity = velocity;
        this.curPos.set(startPoint);
    }




    /**
     * time is seconds since startTime, scaled by timeFactor; a timeFactor of 0 leaves the shell at
     * startPoint. z = vz·t − g·t²/2 + z0, so vz 10, g 10 and t 1 give z0 + 5.
     */
    public void advance(float delta, long currentTime) {
        float time = (currentTime - startTime) * timeFactor * 0.001f;
        prevPos.set(curPos);

        curPos.set(
                velocity.x * time + startPoint.x,
                velocity.y * time + startPoint.y,
                velocity.z * time - 0.5f * time * (time * gravity) + startPoint.z);
    }


    public void onFinished(boolean friendlyHit) {
    }

    public void onImpact() {
    }

    /**
     * Uses horizontal distance from the launch point. With hitRadius still 0, the shell counts as
     * in range only while at its start.
     */
    public boolean isWithinRange() {
        return startPoint.getXYDist(curPos) <= hitRadius;
    }

    private float hitRadius;

    public void setGravity(float gravity) {
        this.gravity = gravity;
    }

    public void setHitRadius(float hitRadius) {
        this.hitRadius = hitRadius;
    }


    public void setTimeFactor(float timeFactor) {
        this.timeFactor = timeFactor;
    }


    public GameSide getSide() {
        return side;
    }

    public long getShooterId() {
        return shooterId;
    }

    public void setShooterId(long shooterId) {
        this.shooterId = shooterId;
    }

    public float getSpin() {
        return spin;
    }

    public void setSpin(float spin) {
        this.spin = spin;
    }

    public Vector3d getCurPos() {
        return curPos;
    }

    public Vector3d getPrevPos() {
        return prevPos;
    }

    /**
     * Stores the given vector itself, so later advance calls write into the caller's object.
     */
    public void setCurPos(Vector3d curPos) {
        this.curPos = curPos;
    }

    public CannonType getCannonType() {
        return cannonType;
    }

    public void setCannonType(CannonType cannonType) {
        this.cannonType = cannonType;
    }

    public void setSide(GameSide side) {
        this.side = side;
    }

    public void setShellId(Long shellId) {
        this.shellId = shellId;
    }


    @Override
    public String toString() {
        return "Shell{" +
                "shellId=" + shellId +
                ", startPoint=" + startPoint +
                ", g=" + gravity +
                ", velocity=" + velocity +
                ", prevPos=" + prevPos +
                ", curPos=" + curPos +
                ", shooterId=" + shooterId +
                ", timeFactor=" + timeFactor +
                '}';
    }
}
