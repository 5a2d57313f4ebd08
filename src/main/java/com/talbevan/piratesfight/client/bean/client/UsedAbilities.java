/*
 * Entity marked for the obvovia serializer, whose fields are tagged with member ids 1 to 6.
 * objectId and subType are primitives and always hold a value. The cannon, volley and shot ids and
 * the shot time are boxed, so each can be null when not set.
 */
package com.talbevan.piratesfight.client.bean.client;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

@Entity
public class UsedAbilities {
    @Member(id = 1, type = long.class)
    private long objectId;
    @Member(id = 2, type = int.class)
    private int subType;
    /**
     * Boxed, so it stays null until set, and getters return null instead of 0.
     */
    @Member(id = 3, type = Integer.class)
    private Integer cannonId;
    @Member(id = 4, type = Integer.class)
    private Integer volleyId;
    @Member(id = 5, type = Integer.class)
    private Integer shotId;
    @Member(id = 6, type = Long.class)
    private Long shotTime;

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public Integer getCannonId() {
        return cannonId;
    }

    public void setCannonId(Integer cannonId) {
        this.cannonId = cannonId;
    }

    public Integer getVolleyId() {
        return volleyId;
    }

    public void setVolleyId(Integer volleyId) {
        this.volleyId = volleyId;
    }

    public Integer getShotId() {
        return shotId;
    }

    public void setShotId(Integer shotId) {
        this.shotId = shotId;
    }

    public Long getShotTime() {
        return shotTime;
    }

    public void setShotTime(Long shotTime) {
        this.shotTime = shotTime;
    }
}
