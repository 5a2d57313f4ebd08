package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

/**
 * One hit taken by a moving object: who fired (id), when (server time) and from which angle.
 */
@Entity
public class HitUnitResponse {

    @Member(id = 1, type = long.class)
    private long id;

    @Member(id = 2, type = long.class)
    private long time;

    @Member(id = 3, type = float.class)
    private float angle;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }
}
