/*
 * Holds the data of one cannon shot as a serializable entity: the cannon type, cannon, volley and
 * shot numbers, the ball type and two sub-types, a long time value and a world-space destination
 * vector. Each field carries a @Member id and type. The class has only plain getters and setters
 * with no checks, so any value, including null for the object fields, is stored as given.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.BallType;

@Entity
public class ClientShoot {
    @Member(id = 1, type = CannonType.class)
    private CannonType cannonType;
    @Member(id = 2, type = int.class)
    private int abilitySubType;
    @Member(id = 3, type = BallType.class)
    private BallType ballType;
    @Member(id = 4, type = int.class)
    private int cannonId;
    @Member(id = 5, type = int.class)
    private int volleyId;
    @Member(id = 6, type = int.class)
    private int shotId;


    @Member(id = 7, type = long.class)
    private long shotTime;
    /**
     * Member ids do not follow declaration order: destinationWorld carries id 9 and the following
     * cannonBallSubType carries id 8, so reading the fields top to bottom does not give ascending
     * ids.
     */
    @Member(id = 9, type = Vector3d.class)
    private Vector3d destinationWorld;
    /**
     * This is boxed, unlike the int abilitySubType, so it can be null, while an unset
     * abilitySubType reads as 0.
     */
    @Member(id = 8, type = Integer.class)
    private Integer cannonBallSubType;

    public BallType getBallType() {
        return ballType;
    }

    public void setBallType(BallType ballType) {
        this.ballType = ballType;
    }

    public CannonType getCannonType() {
        return cannonType;
    }

    public void setCannonType(final CannonType cannonType) {
        this.cannonType = cannonType;
    }

    public int getCannonId() {
        return cannonId;
    }

    public void setCannonId(final int cannonId) {
        this.cannonId = cannonId;
    }

    public int getVolleyId() {
        return volleyId;
    }

    public void setVolleyId(final int volleyId) {
        this.volleyId = volleyId;
    }

    public int getShotId() {
        return shotId;
    }

    public void setShotId(int shotId) {
        this.shotId = shotId;
    }

    public long getShotTime() {
        return shotTime;
    }

    public void setShotTime(long shotTime) {
        this.shotTime = shotTime;
    }

    public Vector3d getDestinationWorld() {
        return destinationWorld;
    }

    public void setDestinationWorld(Vector3d destinationWorld) {
        this.destinationWorld = destinationWorld;
    }

    public int getAbilitySubType() {
        return abilitySubType;
    }

    public void setAbilitySubType(int abilitySubType) {
        this.abilitySubType = abilitySubType;
    }

    public Integer getCannonBallSubType() {
        return cannonBallSubType;
    }

    public void setCannonBallSubType(Integer cannonBallSubType) {
        this.cannonBallSubType = cannonBallSubType;
    }
}
