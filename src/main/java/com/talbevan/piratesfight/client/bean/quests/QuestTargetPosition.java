/*
 * Wraps a 2D target position for the @Entity serializer. The field starts as a fresh Vector2d, so
 * the no-argument form never holds null. The other constructors write into that instance through
 * set, while setPosition replaces the reference itself.
 */
package com.talbevan.piratesfight.client.bean.quests;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

@Entity
public class QuestTargetPosition {

    @Member(id = 1, type = Vector2d.class)
    private Vector2d position = new Vector2d();

    public QuestTargetPosition() {
    }

    public QuestTargetPosition(float x, float y) {
        this.position.set(x, y);
    }

    public QuestTargetPosition(Vector2d position) {
        this.position.set(position);
    }

    public Vector2d getPosition() {
        return position;
    }

    public void setPosition(Vector2d position) {
        this.position = position;
    }
}
