/*
 * Market item for cannon balls, read from a cannonBallGoods element. Its three extra attributes
 * are optional and fall back to 0 or 0.0f when missing.
 */
package com.talbevan.piratesfight.client.bean.tabs.market;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "cannonBallGoods")
public class CannonBallGoods extends Goods {

    /**
     * A missing attribute gives 0.0f, the same as an explicit zero.
     */
    @Attribute(name = "damageCoef", required = false)
    private float damageCoef;                     //коэфф. повреждений

    @Attribute(name = "subType", required = false)
    private int subType;                          //subType - спец.бонус

    /**
     * Zero when absent, so no stock and a missing attribute read the same.
     */
    @Attribute(name = "count", required = false)
    private int count;


    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public float getDamageCoef() {
        return damageCoef;
    }

    public void setDamageCoef(float damageCoef) {
        this.damageCoef = damageCoef;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
