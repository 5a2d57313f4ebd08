/*
 * Records one hit as a Vector3d position plus a target id, each tagged with a numbered member id
 * for the entity mapping. toString prints both fields.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.physics.Vector3d;

@Entity()
public class HitPointDTO {
    @Member (id = 1, type = Vector3d.class)
    private Vector3d position;

    @Member (id = 2, type = long.class)
    private long targetId;

    /**
     * The empty constructor leaves position null and targetId 0 until the setters run.
     */
    public HitPointDTO() {
    }

    public HitPointDTO(Vector3d position, long targetId) {
        this.position = position;
        this.targetId = targetId;
    }

    public Vector3d getPosition() {
        return position;
    }

    public void setPosition(Vector3d position) {
        this.position = position;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    @Override
    public String toString() {
        return "HitPointDTO{" +
                "position=" + position +
                ", targetId=" + targetId +
                '}';
    }
}
