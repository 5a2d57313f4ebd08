package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

/**
 * A point of a route's speed profile: the speed at its start and how long its leg lasts
 * (Route.integrateTimePoints).
 */
@Entity
public class TimePoint {

    @Member(id = 1, type = float.class)
    private float time;

    @Member(id = 2, type = float.class)
    private float speed;

    public float getTime() {
        return time;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
