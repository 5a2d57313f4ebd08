/*
 * Carries one quest's description, type, status, a moving object id and an X/Z position. Each
 * field is marked for the @Entity serializer with its own numeric member id and declared type. All
 * six fields start null, and toString prints them in declaration order.
 */
package com.talbevan.piratesfight.client.bean.quests;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

@Entity
public class QuestInfo {

    @Member(id = 1, type = String.class)
    protected String description;

    @Member(id = 2, type = QuestType.class)
    protected QuestType type;

    @Member(id = 3, type = QuestStatus.class)
    protected QuestStatus status;

    /**
     * The id and both coordinates are boxed, so an unset value is null rather than 0, and unboxing
     * one without a check throws NullPointerException.
     */
    @Member(id = 4, type = Long.class)
    private Long movingObjectID;

    @Member(id = 5, type = Integer.class)
    private Integer posX;

    @Member(id = 6, type = Integer.class)
    private Integer posZ;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public QuestType getType() {
        return type;
    }

    public void setType(QuestType type) {
        this.type = type;
    }

    public QuestStatus getStatus() {
        return status;
    }

    public void setStatus(QuestStatus status) {
        this.status = status;
    }

    public Long getMovingObjectID() {
        return movingObjectID;
    }

    public void setMovingObjectID(Long movingObjectID) {
        this.movingObjectID = movingObjectID;
    }

    public Integer getPosX() {
        return posX;
    }

    public void setPosX(Integer posX) {
        this.posX = posX;
    }

    public Integer getPosZ() {
        return posZ;
    }

    public void setPosZ(Integer posZ) {
        this.posZ = posZ;
    }

    @Override
    public String toString() {
        return "QuestInfo{" +
                "description='" + description + '\'' +
                ", type=" + type +
                ", status=" + status +
                ", movingObjectID=" + movingObjectID +
                ", posX=" + posX +
                ", posZ=" + posZ +
                '}';
    }
}
