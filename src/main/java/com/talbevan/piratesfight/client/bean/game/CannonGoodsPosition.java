package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.physics.Vector3d;

/**
 * Where one cannon of a CannonInfo sits on the ship.
 */
@Entity
public class CannonGoodsPosition {

    /**
     * Starts as a zero vector, never null, so a position can be read before one is set.
     */
    @Member(id = 1, type = Vector3d.class)
    private Vector3d position = new Vector3d();

    public Vector3d getPosition() {
        return position;
    }

    public void setPosition(Vector3d position) {
        this.position = position;
    }
}
