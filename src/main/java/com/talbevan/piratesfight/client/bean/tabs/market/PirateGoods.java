/*
 * Market item for crew members, read from a pirateGoods element. It adds a required CrewRole and
 * four required float coefficients: cannon accuracy, cannon charge time, ship repair and ship
 * speed. Missing any of them makes parsing fail.
 */
package com.talbevan.piratesfight.client.bean.tabs.market;

import com.talbevan.piratesfight.client.currency.CrewRole;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "pirateGoods")
public class PirateGoods extends Goods {

    /**
     * The XML attribute is named pirateType, but the Java type is CrewRole, so its text must
     * convert to a CrewRole.
     */
    @Attribute(name = "pirateType", required = true)
    private CrewRole pirateType;

    /**
     * The coefficients are stored exactly as received; no range check or scaling happens here, so
     * 0 is accepted.
     */
    @Attribute(name = "cannonAccuracyCoef", required = true)
    private float cannonAccuracyCoef;

    @Attribute(name = "cannonChargeTimeCoef", required = true)
    private float cannonChargeTimeCoef;

    @Attribute(name = "shipRepairCoef", required = true)
    private float shipRepairCoef;

    @Attribute(name = "shipSpeedCoef", required = true)
    private float shipSpeedCoef;

    public float getCannonAccuracyCoef() {
        return cannonAccuracyCoef;
    }

    public void setCannonAccuracyCoef(float cannonAccuracyCoef) {
        this.cannonAccuracyCoef = cannonAccuracyCoef;
    }

    public float getCannonChargeTimeCoef() {
        return cannonChargeTimeCoef;
    }

    public void setCannonChargeTimeCoef(float cannonChargeTimeCoef) {
        this.cannonChargeTimeCoef = cannonChargeTimeCoef;
    }

    public CrewRole getPirateType() {
        return pirateType;
    }

    public void setPirateType(CrewRole pirateType) {
        this.pirateType = pirateType;
    }

    public float getShipRepairCoef() {
        return shipRepairCoef;
    }

    public void setShipRepairCoef(float shipRepairCoef) {
        this.shipRepairCoef = shipRepairCoef;
    }

    public float getShipSpeedCoef() {
        return shipSpeedCoef;
    }

    public void setShipSpeedCoef(float shipSpeedCoef) {
        this.shipSpeedCoef = shipSpeedCoef;
    }
}
