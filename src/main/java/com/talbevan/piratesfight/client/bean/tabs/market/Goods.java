/*
 * Common base for every market item, bound by Simple XML from attributes only. It holds identity,
 * coin and euro costs, the goods category, picture, texts and a purchased flag. It also holds a
 * block of stat modifiers and firing parameters as protected fields, which subclasses read
 * directly; CannonGoods uses armorPiercing this way. Subclasses add their own element names and
 * attributes, and MarketListResponse picks the subclass from each child element's name.
 */
package com.talbevan.piratesfight.client.bean.tabs.market;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class Goods implements Serializable {
    /**
     * Optional primitives such as id, active and the costs fall back to 0 or false, the same as
     * values sent as zero.
     */
    @Attribute(name = "id", required = false)
    private long id;
    @Attribute(name = "active", required = false)
    private boolean active;
    @Attribute(name = "coinCost", required = false)
    private int coinCost;
    @Attribute(name = "euroCost", required = false)
    private int euroCost;

    /**
     * Required: a goods element without goodsType fails to parse.
     */
    @Attribute(name = "goodsType", required = true)
    private GoodsType goodsType;
    @Attribute(name = "pictureId", required = false)
    private String pictureId;
    /**
     * Starts as an empty string, so a missing attribute still leaves getTitle non-null.
     * setTitle(null) can still store null.
     */
    @Attribute(name = "title", required = false)
    private String title="";
    /**
     * Starts empty for the same reason as title.
     */
    @Attribute(name = "description", required = false)
    private String description="";

    /**
     * Required, like goodsType.
     */
    @Attribute(name = "isPurchased", required = true)
    private boolean isPurchased;




    //Ship

    @Attribute(name = "mHealth", required = false)
    protected int mHealth;//optional

    /**
     * The m-prefixed stats are optional, and each falls back to 0 or null when absent.
     */
    @Attribute(name = "mSpeed", required = false)
    protected int mSpeed;//optional

    @Attribute(name = "mFlexibility", required = false)
    protected int mFlexibility;//optional

    @Attribute(name = "mBoarding", required = false)
    protected int mBoarding;//optional

    @Attribute(name = "mChargeTime", required = false)
    protected int mChargeTime;//optional

    /**
     * The explicit 0 matches the primitive default.
     */
    @Attribute(name = "mRange", required = false)
    protected int mRange = 0;//optional

    @Attribute(name = "mArmoring", required = false)
    protected String mArmoring;//optional

    @Attribute(name = "mVisibleRadius", required = false)
    protected int mVisibleRadius;//optional

    /**
     * No required flag, so Simple requires shipID on every goods element, whichever subclass is
     * read.
     */
    @Attribute(name = "shipID")
    protected long shipID;

    /**
     * Kept as raw text; it is never parsed as a time here.
     */
    @Attribute(name = "modifiedTime", required = false)
    protected String modifiedTime;

    /**
     * This field and the four angle fields and reductionSpeed below also lack a required flag.
     * Every goods element must therefore carry all six.
     */
    @Attribute(name = "armorPiercing")
    protected float armorPiercing;

    @Attribute(name = "minSpreadAngle")
    protected float minSpreadAngle;

    @Attribute(name = "maxSpreadAngle")
    protected float maxSpreadAngle;

    @Attribute(name = "minVerticalAngle")
    protected float minVerticalAngle;

    @Attribute(name = "maxVerticalAngle")
    protected float maxVerticalAngle;

    @Attribute(name = "reductionSpeed")
    protected float reductionSpeed;

    /**
     * Optional and false when absent. getDefaultGood and isDefaultGood both return this same
     * field.
     */
    @Attribute(name = "defaultGood", required = false)
    protected boolean defaultGood;

    public boolean isPurchased() {
        return isPurchased;
    }

    public void setPurchased(boolean purchased) {
        isPurchased = purchased;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getEuroCost() {
        return euroCost;
    }

    public void setEuroCost(int euroCost) {
        this.euroCost = euroCost;
    }

    public int getCoinCost() {
        return coinCost;
    }

    public void setCoinCost(int coinCost) {
        this.coinCost = coinCost;
    }

    public GoodsType getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(GoodsType goodsType) {
        this.goodsType = goodsType;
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

    public long getShipID() {
        return shipID;
    }

    public void setShipID(long shipID) {
        this.shipID = shipID;
    }

    public int getmHealth() {
        return mHealth;
    }

    public void setmHealth(int mHealth) {
        this.mHealth = mHealth;
    }

    public int getmSpeed() {
        return mSpeed;
    }

    public void setmSpeed(int mSpeed) {
        this.mSpeed = mSpeed;
    }

    public int getmFlexibility() {
        return mFlexibility;
    }

    public void setmFlexibility(int mFlexibility) {
        this.mFlexibility = mFlexibility;
    }

    public int getmBoarding() {
        return mBoarding;
    }

    public void setmBoarding(int mBoarding) {
        this.mBoarding = mBoarding;
    }

    public int getmChargeTime() {
        return mChargeTime;
    }

    public void setmChargeTime(int mChargeTime) {
        this.mChargeTime = mChargeTime;
    }

    public int getmRange() {
        return mRange;
    }

    public void setmRange(int mRange) {
        this.mRange = mRange;
    }

    public String getmArmoring() {
        return mArmoring;
    }

    public void setmArmoring(String mArmoring) {
        this.mArmoring = mArmoring;
    }

    public int getmVisibleRadius() {
        return mVisibleRadius;
    }

    public void setmVisibleRadius(int mVisibleRadius) {
        this.mVisibleRadius = mVisibleRadius;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    /**
     * Same value as isDefaultGood.
     */
    public boolean getDefaultGood() {
        return defaultGood;
    }

    public void setDefaultGood(boolean defaultGood) {
        this.defaultGood = defaultGood;
    }

    public float getArmorPiercing() {
        return armorPiercing;
    }

    public void setArmorPiercing(float armorPiercing) {
        this.armorPiercing = armorPiercing;
    }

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

    public boolean isDefaultGood() {
        return defaultGood;
    }
}
