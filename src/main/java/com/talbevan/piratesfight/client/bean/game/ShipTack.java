/*
 * Carries two integer angles and a float coefficient as serialized members 1 to 3, all starting at
 * zero. shipID has no @Member annotation, so it is not one of the numbered fields and holds only
 * what setShipID stores.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

@Entity
public class ShipTack {
    
    @Member(id = 1, type = int.class)
    private int angleA = 0;
    
    @Member(id = 2, type = int.class)
    private int angleB = 0;
    
    @Member(id = 3, type = float.class)
    private float coef = 0.0f;

    /**
     * A primitive long, so it reads 0 until setShipID is called.
     */
    private long shipID;
    
    public long getShipID() {
        return shipID;
    }

    public void setShipID(long shipID) {
        this.shipID = shipID;
    }

    public int getAngleA() {
        return angleA;
    }

    public void setAngleA(int angleA) {
        this.angleA = angleA;
    }
    
    public int getAngleB() {
        return angleB;
    }

    public void setAngleB(int angleB) {
        this.angleB = angleB;
    }

    public float getCoef() {
        return coef;
    }

    public void setCoef(float coef) {
        this.coef = coef;
    }
}
