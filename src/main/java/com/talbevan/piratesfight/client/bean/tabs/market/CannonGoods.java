/*
 * Market item for cannons, read from a cannonGoods element. It adds eight required attributes to
 * the Goods ones: ship level, range, charge time, count, cannon type, damage, ship type and model
 * path. It also reads two firing angles and two optional gold overrides. The gold getters fall
 * back to the base stats: getGoldDamage falls back to damage, and getGoldArmorPiercing falls back
 * to the armorPiercing field inherited from Goods. Both getters return a value even when no
 * override was sent.
 */
package com.talbevan.piratesfight.client.bean.tabs.market;

import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.currency.FightMode;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "cannonGoods")
public class CannonGoods extends Goods {


    @Attribute(name = "shipLevel", required = true)
    private int shipLevel;

    @Attribute(name = "range", required = true)
    private int range;

    @Attribute(name = "chargeTime", required = true)
    private int chargeTime;

    @Attribute(name = "count", required = true)
    private int count;

    @Attribute(name = "cannonType", required = true)
    private CannonType cannonType;

    @Attribute(name = "damage", required = true)
    private int damage;

    @Attribute(name = "shipType", required = true)
    private FightMode shipType;

    @Attribute(name = "pathModel", required = true)
    private String pathModel;

    /**
     * Boxed, yet it has no required flag, so Simple requires it. After parsing it is non-null;
     * null arrives only through the setter or an unparsed object.
     */
    @Attribute(name = "startAngle")
    private Integer startAngle;

    /**
     * Required by default, like startAngle.
     */
    @Attribute(name = "endAngle")
    private Integer endAngle;

    /**
     * Optional. It is null when absent, and getGoldDamage then returns damage.
     */
    @Attribute(name = "goldDamage", required = false)
    private Integer goldDamage;

    /**
     * Optional. It is null when absent, and getGoldArmorPiercing then uses the inherited
     * armorPiercing.
     */
    @Attribute(name = "goldArmorPiercing", required = false)
    private Integer goldArmorPiercing;

    public int getShipLevel() {
        return shipLevel;
    }

    public void setShipLevel(int shipLevel) {
        this.shipLevel = shipLevel;
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public int getChargeTime() {
        return chargeTime;
    }

    public void setChargeTime(int chargeTime) {
        this.chargeTime = chargeTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public CannonType getCannonType() {
        return cannonType;
    }

    public void setCannonType(CannonType cannonType) {
        this.cannonType = cannonType;
    }

    public int getDamage() {
        return damage;
    }

    public void setDamage(int damage) {
        this.damage = damage;
    }

    public FightMode getShipType() {
        return shipType;
    }

    public void setShipType(FightMode shipType) {
        this.shipType = shipType;
    }

    public String getPathModel() {
        return pathModel;
    }

    public void setPathModel(String pathModel) {
        this.pathModel = pathModel;
    }

    public Integer getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(Integer startAngle) {
        this.startAngle = startAngle;
    }

    public Integer getEndAngle() {
        return endAngle;
    }

    public void setEndAngle(Integer endAngle) {
        this.endAngle = endAngle;
    }

    /**
     * Uses goldArmorPiercing unless it is null or 0. Otherwise it casts the inherited float
     * armorPiercing to int, which truncates toward zero. For example, goldArmorPiercing 0 with
     * armorPiercing 12.7f returns 12, and goldArmorPiercing 30 returns 30. The result is never
     * null.
     */
    public Integer getGoldArmorPiercing() {
        return Integer.valueOf(goldArmorPiercing != null && goldArmorPiercing != 0 ? goldArmorPiercing.intValue() :
                (int) armorPiercing);
    }

    /**
     * Storing 0 here behaves like storing null, because the getter then falls back to
     * armorPiercing.
     */
    public void setGoldArmorPiercing(Integer i) {
        goldArmorPiercing = i;
    }

    /**
     * Uses goldDamage unless it is null or 0, else damage. For example, goldDamage null with
     * damage 40 returns 40, and goldDamage 55 returns 55. The result is never null.
     */
    public Integer getGoldDamage() {
        return Integer.valueOf(goldDamage != null && goldDamage != 0 ? goldDamage.intValue() : damage);
    }

    public void setGoldDamage(Integer i) {
        this.goldDamage = i;
    }
}
