/*
 * Describes one shot as a serializable entity: the shooter's id and side, cannon and ball types,
 * ballistic values, three positions, trajectory type, and optional shell id and trace colour, each
 * under a numbered @Member id from 1 to 14. There is no logic beyond accessors and toString.
 * Primitive fields read 0 until set, while the object fields read null.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.aim.TrajectoryType;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.BallType;

@Entity
public class ServerShot {

    @SuppressWarnings(value = {"UWF_UNWRITTEN_FIELD"})
    @Member(id = 1, type = float.class)
    private float radius;
    
    @Member(id = 2, type = long.class)
    private long startID;
    
    /**
     * The side is carried here as a plain int, unlike the GameSide type used by PlayerInfo and
     * SystemMessage.
     */
    @Member(id = 3, type = int.class)
    private int gameSide;
    
    @Member(id = 4, type = CannonType.class)
    private CannonType cannonType;
    
    @Member(id = 5, type = BallType.class)
    private BallType ballType;
    
    @Member(id = 6, type = float.class)
    private float velocity;
    
    @Member(id = 7, type = float.class)
    private float gravity;
    
    /**
     * The three Vector3d fields are null until set; the getters return the stored reference.
     */
    @Member(id = 8, type = Vector3d.class)
    private Vector3d localPosition;
    
    @Member(id = 9, type = Vector3d.class)
    private Vector3d startWorld;
    
    @Member(id = 10, type = Vector3d.class)
    private Vector3d destinationWorld;
    
    @Member(id = 11, type = float.class)
    private float distance;
    
    @Member(id = 12, type = TrajectoryType.class)
    private TrajectoryType trajectory;
    
    /**
     * shellId and traceColor are boxed, so null is a possible value distinct from 0.
     */
    @Member(id = 13, type = Long.class)
    private Long shellId;
    
    @Member(id = 14, type = Integer.class)
    private Integer traceColor;

    public long getStartID() {
        return startID;
    }

    public void setStartID(long startID) {
        this.startID = startID;
    }

    public CannonType getCannonType() {
        return cannonType;
    }

    public void setCannonType(CannonType cannonType) {
        this.cannonType = cannonType;
    }
    
    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public BallType getBallType() {
        return ballType;
    }

    public void setBallType(BallType ballType) {
        this.ballType = ballType;
    }

    public int getGameSide() {
        return gameSide;
    }

    public void setGameSide(int gameSide) {
        this.gameSide = gameSide;
    }

    public float getGravity() {
        return gravity;
    }

    public void setGravity(float gravity) {
        this.gravity = gravity;
    }

    public Vector3d getLocalPosition() {
        return localPosition;
    }

    public void setLocalPosition(Vector3d localPosition) {
        this.localPosition = localPosition;
    }

    public Vector3d getDestinationWorld() {
        return destinationWorld;
    }

    public void setDestinationWorld(Vector3d destinationWorld) {
        this.destinationWorld = destinationWorld;
    }

    public float getVelocity() {
        return velocity;
    }

    public void setVelocity(float velocity) {
        this.velocity = velocity;
    }

    public Vector3d getStartWorld() {
        return startWorld;
    }

    public void setStartWorld(Vector3d startWorld) {
        this.startWorld = startWorld;
    }
    
    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public TrajectoryType getTrajectory() {
        return trajectory;
    }

    public void setTrajectory(TrajectoryType trajectory) {
        this.trajectory = trajectory;
    }

    public Long getShellId() {
        return shellId;
    }

    public void setShellId(Long shellId) {
        this.shellId = shellId;
    }

    public Integer getTraceColor() {
        return traceColor;
    }

    public void setTraceColor(Integer traceColor) {
        this.traceColor = traceColor;
    }
    
    /**
     * distance, trajectory and shellId are not included in the output.
     */
    @Override
    public String toString() {
        return "ServerShot{" +
                "radius=" + radius +
                ", startID=" + startID +
                ", gameSide=" + gameSide +
                ", cannonType=" + cannonType +
                ", ballType=" + ballType +
                ", velocity=" + velocity +
                ", gravity=" + gravity +
                ", localPosition=" + localPosition +
                ", startWorld=" + startWorld +
                ", destinationWorld=" + destinationWorld +
                ", traceColor=" + traceColor +
                '}';
    }
}
