/*
 * Carries one catalogue item as a flat, mutable record whose fields are tagged for the
 * com.obvovia.serialize library. The class is marked @Entity, and each field has a @Member with a
 * numeric id and a declared type that matches the field's own Java type. Fields named for prices,
 * text, ships, cannons and abilities all sit side by side, and no field depends on another. Each
 * getter and setter pair only reads or overwrites its own field, with no checks, conversions or
 * side effects. A field that is never set keeps its Java default: 0 for numbers, false for
 * booleans and null for Strings and object-typed fields.
 */
package com.talbevan.piratesfight.client.bean.game.statistic;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.bean.tabs.market.AbilityType;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.currency.FightMode;

@Entity
public class UniversalGood {

    @Member(id = 1, type = long.class)
    private long id;

    /**
     * Nothing in this class makes any other field depend on goodsType. Every field can be set
     * whatever its value, so any mix of values can be stored in one instance.
     */
    @Member(id = 3, type = GoodsType.class)
    private GoodsType goodsType;

    @Member(id = 4, type = boolean.class)
    private boolean defaultGood;

    /**
     * description and descriptionID are stored separately, as are title and titleID. Setting the
     * String leaves the long unchanged, and the reverse.
     */
    @Member(id = 10, type = String.class)
    private String description;

    @Member(id = 8, type = long.class)
    private long descriptionID;

    /**
     * modifiedTime is kept as a raw String that the class never parses, so whatever text is set is
     * returned unchanged by the getter.
     */
    @Member(id = 44, type = String.class)
    private String modifiedTime;

    /**
     * Both costs are plain ints with no range check, so zero or negative values are stored as
     * given.
     */
    @Member(id = 5, type = int.class)
    private int coinCost;

    @Member(id = 6, type = int.class)
    private int euroCost;

    @Member(id = 7, type = long.class)
    private long titleID;

    @Member(id = 9, type = String.class)
    private String title;

    @Member(id = 11, type = boolean.class)
    private boolean active;

    @Member(id = 12, type = String.class)
    private String pictureId;

    @Member(id = 13, type = String.class)
    private String model;

    @Member(id = 15, type = int.class)
    private int shipLevel;

    @Member(id = 16, type = long.class)
    private long shipID;

    @Member(id = 17, type = int.class)
    private int visionRadius;

    @Member(id = 18, type = int.class)
    private int maxCannonBoard;

    @Member(id = 19, type = int.class)
    private int maxCannonBow;

    @Member(id = 20, type = int.class)
    private int maxCannonFodder;

    @Member(id = 21, type = int.class)
    private int maxSpeed;

    @Member(id = 22, type = int.class)
    private int maxHealth;

    @Member(id = 23, type = FightMode.class)
    private FightMode shipType;

    @Member(id = 24, type = int.class)
    private int boardingHit;

    @Member(id = 25, type = int.class)
    private int flexibility;

    @Member(id = 26, type = int.class)
    private int repairCost;

    @Member(id = 27, type = int.class)
    private int size;

    /**
     * The fields typed CannonType, GoodsType, FightMode and AbilityType stay null until they are
     * set, so reading one on a fresh instance yields null.
     */
    @Member(id = 28, type = CannonType.class)
    private CannonType cannonType;

    @Member(id = 29, type = int.class)
    private int damage;

    @Member(id = 30, type = int.class)
    private int count;

    @Member(id = 31, type = int.class)
    private int chargeTime;

    @Member(id = 32, type = int.class)
    private int range;

    /**
     * armoring is a String, unlike the numeric values around it, so it is stored and returned as
     * text.
     */
    @Member(id = 35, type = String.class)
    private String armoring;

    @Member(id = 36, type = int.class)
    private int hits;

    @Member(id = 38, type = String.class)
    private String flagModel;

    @Member(id = 39, type = int.class)
    private int timeOut;

    @Member(id = 40, type = int.class)
    private int startAngle;

    @Member(id = 41, type = int.class)
    private int endAngle;

    @Member(id = 42, type = float.class)
    private float targetWidth;

    @Member(id = 43, type = float.class)
    private float targetLength;

    @Member(id = 45, type = int.class)
    private int weight;

    @Member(id = 46, type = int.class)
    private int armorPiercing;

    @Member(id = 47, type = float.class)
    private float minSpreadAngle;

    @Member(id = 48, type = float.class)
    private float maxSpreadAngle;

    @Member(id = 49, type = float.class)
    private float minVerticalAngle;

    @Member(id = 50, type = float.class)
    private float maxVerticalAngle;

    @Member(id = 51, type = float.class)
    private float reductionSpeed;

    @Member(id = 52, type = float.class)
    private float velocity;

    @Member(id = 53, type = float.class)
    private float gravity;

    @Member(id = 54, type = float.class)
    private float damageCoef;

    @Member(id = 55, type = int.class)
    private int subType;

    @Member(id = 56, type = String.class)
    private String texture;

    @Member(id = 57, type = AbilityType.class)
    private AbilityType abilityType;

    @Member(id = 58, type = long.class)
    private long period;

    /**
     * hit (id 59) is a separate field from hits (id 36), and radius (id 61) is separate from
     * visionRadius (id 17). Each is stored and accessed on its own.
     */
    @Member(id = 59, type = int.class)
    private int hit;

    @Member(id = 60, type = float.class)
    private float speedCoef;

    @Member(id = 61, type = int.class)
    private int radius;

    /**
     * id is a primitive long, so an instance whose id was never set reports 0 rather than null.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public GoodsType getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(GoodsType goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * The two boolean accessors use the "is" prefix (isDefaultGood, isActive); every other getter
     * uses "get".
     */
    public boolean isDefaultGood() {
        return defaultGood;
    }

    public void setDefaultGood(boolean defaultGood) {
        this.defaultGood = defaultGood;
    }

    /**
     * The getter returns the same String reference that was set. Strings are immutable, so a
     * caller holding it cannot change this object through it.
     */
    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public int getCoinCost() {
        return coinCost;
    }

    public void setCoinCost(int coinCost) {
        this.coinCost = coinCost;
    }

    public int getEuroCost() {
        return euroCost;
    }

    public void setEuroCost(int euroCost) {
        this.euroCost = euroCost;
    }

    public long getTitleID() {
        return titleID;
    }

    public void setTitleID(long titleID) {
        this.titleID = titleID;
    }

    public long getDescriptionID() {
        return descriptionID;
    }

    public void setDescriptionID(long descriptionID) {
        this.descriptionID = descriptionID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getShipLevel() {
        return shipLevel;
    }

    public void setShipLevel(int shipLevel) {
        this.shipLevel = shipLevel;
    }

    public long getShipID() {
        return shipID;
    }

    public void setShipID(long shipID) {
        this.shipID = shipID;
    }

    public int getVisionRadius() {
        return visionRadius;
    }

    public void setVisionRadius(int visionRadius) {
        this.visionRadius = visionRadius;
    }

    public int getMaxCannonBoard() {
        return maxCannonBoard;
    }

    public void setMaxCannonBoard(int maxCannonBoard) {
        this.maxCannonBoard = maxCannonBoard;
    }

    public int getMaxCannonBow() {
        return maxCannonBow;
    }

    public void setMaxCannonBow(int maxCannonBow) {
        this.maxCannonBow = maxCannonBow;
    }

    public int getMaxCannonFodder() {
        return maxCannonFodder;
    }

    public void setMaxCannonFodder(int maxCannonFodder) {
        this.maxCannonFodder = maxCannonFodder;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public int getMaxHealth() {
        return maxHealth;
    }

    public void setMaxHealth(int maxHealth) {
        this.maxHealth = maxHealth;
    }

    /**
     * The getter keeps the shipType name but returns FightMode, so callers receive that type.
     */
    public FightMode getShipType() {
        return shipType;
    }

    public void setShipType(FightMode shipType) {
        this.shipType = shipType;
    }

    public int getBoardingHit() {
        return boardingHit;
    }

    public void setBoardingHit(int boardingHit) {
        this.boardingHit = boardingHit;
    }

    public int getFlexibility() {
        return flexibility;
    }

    public void setFlexibility(int flexibility) {
        this.flexibility = flexibility;
    }

    public int getRepairCost() {
        return repairCost;
    }

    public void setRepairCost(int repairCost) {
        this.repairCost = repairCost;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * The getter returns the stored reference as is, including null when no cannon type was set.
     */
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getChargeTime() {
        return chargeTime;
    }

    public void setChargeTime(int chargeTime) {
        this.chargeTime = chargeTime;
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public String getArmoring() {
        return armoring;
    }

    public void setArmoring(String armoring) {
        this.armoring = armoring;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public String getFlagModel() {
        return flagModel;
    }

    public void setFlagModel(String flagModel) {
        this.flagModel = flagModel;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
    }

    public int getEndAngle() {
        return endAngle;
    }

    public void setEndAngle(int endAngle) {
        this.endAngle = endAngle;
    }

    /**
     * Float getters return the stored value exactly, with no rounding, clamping or unit conversion
     * between the setter and the getter.
     */
    public float getTargetWidth() {
        return targetWidth;
    }

    public void setTargetWidth(float targetWidth) {
        this.targetWidth = targetWidth;
    }

    public float getTargetLength() {
        return targetLength;
    }

    public void setTargetLength(float targetLength) {
        this.targetLength = targetLength;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getArmorPiercing() {
        return armorPiercing;
    }

    public void setArmorPiercing(int armorPiercing) {
        this.armorPiercing = armorPiercing;
    }

    /**
     * The min and max spread angles are independent fields, and nothing checks that the min is
     * less than the max. The same holds for the vertical angles below.
     */
    public float getMinSpreadAngle() {
        return minSpreadAngle;
    }

    public void setMinSpreadAngle(float minSpreadAngle) {
        this.minSpreadAngle = minSpreadAngle;
    }

    public float getMaxSpreadAngle() {
        return maxSpreadAngle;
    }

    public void setMaxSpreadAngle(float maxSpreadAngle) {
        this.maxSpreadAngle = maxSpreadAngle;
    }

    public float getMinVerticalAngle() {
        return minVerticalAngle;
    }

    public void setMinVerticalAngle(float minVerticalAngle) {
        this.minVerticalAngle = minVerticalAngle;
    }

    public float getMaxVerticalAngle() {
        return maxVerticalAngle;
    }

    public void setMaxVerticalAngle(float maxVerticalAngle) {
        this.maxVerticalAngle = maxVerticalAngle;
    }

    public float getReductionSpeed() {
        return reductionSpeed;
    }

    public void setReductionSpeed(float reductionSpeed) {
        this.reductionSpeed = reductionSpeed;
    }

    public float getVelocity() {
        return velocity;
    }

    public void setVelocity(float velocity) {
        this.velocity = velocity;
    }

    public float getGravity() {
        return gravity;
    }

    public void setGravity(float gravity) {
        this.gravity = gravity;
    }

    /**
     * subType is a plain int rather than a typed value like goodsType, so nothing restricts which
     * numbers it may hold.
     */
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

    public String getTexture() {
        return texture;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    /**
     * Returns null until an AbilityType has been set.
     */
    public AbilityType getAbilityType() {
        return abilityType;
    }

    public void setAbilityType(AbilityType abilityType) {
        this.abilityType = abilityType;
    }

    /**
     * period comes back as a long. Assigning it to an int needs an explicit cast, which drops the
     * high 32 bits of large values.
     */
    public long getPeriod() {
        return period;
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    public int getHit() {
        return hit;
    }

    public void setHit(int hit) {
        this.hit = hit;
    }

    public float getSpeedCoef() {
        return speedCoef;
    }

    public void setSpeedCoef(float speedCoef) {
        this.speedCoef = speedCoef;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
