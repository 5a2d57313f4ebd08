/*
 * Holds four aiming settings with @Member ids 1 to 4, exposed through plain getters and setters.
 * The setters store values as given, so any float, including a negative one, is accepted, and no
 * relation between targetSpeedFactor and maxTargetSpeed is enforced.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.aim.AllyCollisionMode;

/**
 * Aiming settings filled through com.obvovia.serialize. fireMode holds an AllyCollisionMode and is
 * the only field that can be null; the others are primitives.
 */
@Entity
public class AutoSightProperties {
    @Member(id = 1, type = float.class)
    private float targetSpeedFactor;
    @Member(id = 2, type = float.class)
    private float maxTargetSpeed;
    /**
     * A primitive boolean, so it reads false until it is set.
     */
    @Member(id = 3, type = boolean.class)
    private boolean eachBombDeflection;
    @Member(id = 4, type = AllyCollisionMode.class)
    private AllyCollisionMode fireMode;

    public float getTargetSpeedFactor() {
        return targetSpeedFactor;
    }

    public void setTargetSpeedFactor(float targetSpeedFactor) {
        this.targetSpeedFactor = targetSpeedFactor;
    }

    public float getMaxTargetSpeed() {
        return maxTargetSpeed;
    }

    public void setMaxTargetSpeed(float maxTargetSpeed) {
        this.maxTargetSpeed = maxTargetSpeed;
    }

    public boolean isEachBombDeflection() {
        return eachBombDeflection;
    }

    public void setEachBombDeflection(boolean eachBombDeflection) {
        this.eachBombDeflection = eachBombDeflection;
    }

    public AllyCollisionMode getFireMode() {
        return fireMode;
    }

    public void setFireMode(AllyCollisionMode fireMode) {
        this.fireMode = fireMode;
    }
}
