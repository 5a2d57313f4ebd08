/*
 * Market item for abilities, read from a magicGoods element. Only abilityType is required. The
 * other seven attributes are subType, model, count, hit, radius, speed coefficient and period;
 * they are optional and fall back to 0, 0.0f or null when missing.
 */
package com.talbevan.piratesfight.client.bean.tabs.market;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "magicGoods")
public class MagicGoods extends Goods {

    @Attribute(name = "subType", required = false)
    private int subType;

    @Attribute(name = "model", required = false)
    private String model;

    @Attribute(name = "count", required = false)
    private int count;

    @Attribute(name = "hit", required = false)
    private int hit;

    /**
     * AbilityType is an enum, so Simple converts the attribute text by constant name, such as
     * TARGET or BOMB. It does not go through AbilityType.valueOf(int).
     */
    @Attribute(name = "abilityType", required = true)
    private AbilityType abilityType;

    @Attribute(name = "radius", required = false)
    private int radius;

    /**
     * The XML attribute is named speed_coef, with an underscore, unlike the Java field.
     */
    @Attribute(name = "speed_coef", required = false)
    private float speedCoef;


    /**
     * Stored as long, unlike the int attributes; 0 when absent.
     */
    @Attribute(name = "period", required = false)
    private long period;


    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public AbilityType getAbilityType() {
        return abilityType;
    }

    public void setAbilityType(AbilityType abilityType) {
        this.abilityType = abilityType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getHit() {
        return hit;
    }

    public void setHit(int hit) {
        this.hit = hit;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public long getPeriod() {
        return period;
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public float getSpeedCoef() {
        return speedCoef;
    }

    public void setSpeedCoef(float speedCoef) {
        this.speedCoef = speedCoef;
    }
}
