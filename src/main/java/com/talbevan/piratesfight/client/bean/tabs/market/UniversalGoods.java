/*
 * Flat mutable record that carries every attribute a market item might need in one class: identity
 * and prices, display text and asset names, ship limits, cannon firing values, armor and flag
 * data, plus purchase state. Nothing here validates, links or derives values; each getter returns
 * what its setter stored, and fields never set keep the Java defaults of 0, false or null. Unlike
 * the XML-mapped goods classes beside it, it has no Simple XML annotations and does not implement
 * Serializable, so any conversion to or from it happens outside this class.
 */
package com.talbevan.piratesfight.client.bean.tabs.market;

import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.currency.FightMode;

public class UniversalGoods {
    /**
     * Numeric identifier of the item; it is 0 until setId is called, so 0 cannot be told apart
     * from an unset value.
     */
    private long id;
    /**
     * The only field the one-argument constructor fills; it stays null after the no-argument
     * constructor until setGoodsType is called.
     */
    private GoodsType goodsType;
    private boolean defaultGood;
    /**
     * Two independent integer prices; nothing here checks that either is positive or decides which
     * one applies to a purchase.
     */
    private int coinCost;
    private int euroCost;
    private String title;
    private String description;
    /**
     * Asset references held as plain strings; the class never loads or checks them, and unused
     * texture slots stay null.
     */
    private String pictureId;
    private String model;
    private String texture1;
    private String texture2;
    private String texture3;
    private int shipLevel;
    /**
     * Stored as a long, the same width as id; only the number is kept, with no reference to any
     * ship object.
     */
    private long shipID;
    private int visionRadius;
    private int visibleSize;
    private int hiddenSize;
    /**
     * Ship limits named after the matching ShipGoods attributes, which are required there; here
     * nothing is enforced and each defaults to 0 until set.
     */
    private int maxCannonBoard;
    private int maxCannonBow;
    private int maxCannonFodder;
    private int maxSpeed;
    private int maxHealth;
    /**
     * Uses the same FightMode type that the XML goods classes use for shipType, so a value can be
     * passed across without conversion.
     */
    private FightMode shipType;
    private int boardingHit;
    private int flexibility;
    private int repairCost;
    private int size;
    private CannonType cannonType;
    /**
     * Named like the two CannonGoods values whose product ShipGoods.getCannonWithMaxDamage
     * compares, for example 10 damage times 4 cannons gives 40; this class does not compute that
     * product itself.
     */
    private int damage;
    private int count;
    private int chargeTime;
    private int range;
    /**
     * Held as free text, unlike the integer stats around it; this class never parses it.
     */
    private String armoring;
    private int hits;
    private String flagModel;
    private int timeOut;
    private int balanceValue;
    /**
     * Protected, unlike the fields above, so subclasses can read and write these directly without
     * going through the setters; startAngle and endAngle are ints with no ordering check between
     * them.
     */
    protected int startAngle;
    protected int endAngle;
    protected float noticeability;
    /**
     * The field is named isPurchased but is exposed as isPurchased() and setPurchased(boolean),
     * the JavaBean pair for a boolean property called purchased; tools that map fields by name
     * rather than by accessors would see isPurchased instead.
     */
    protected boolean isPurchased;
    /**
     * Held as a raw string with no date parsing or format check here, so sorting by this value is
     * string ordering unless a caller parses it.
     */
    protected String modifiedTime;
    /**
     * Separate from isPurchased: setting one never changes the other.
     */
    private boolean active;

    /**
     * Floating-point firing values; the min and max pairs are stored independently, so nothing
     * guarantees that minSpreadAngle is at most maxSpreadAngle or that the vertical pair is
     * ordered.
     */
    protected float armorPiercing;
    protected float minSpreadAngle;
    protected float maxSpreadAngle;
    protected float minVerticalAngle;
    protected float maxVerticalAngle;
    protected float reductionSpeed;
    /**
     * Integer counterparts to armorPiercing and damage, kept alongside them; setting damage does
     * not touch goldDamage, and the reverse holds too.
     */
    protected int goldArmorPiercing;
    protected int goldDamage;

    /**
     * Leaves every field at its Java default, including a null goodsType.
     */
    public UniversalGoods() {
    }

    /**
     * Sets only goodsType; prices, stats and flags still start at 0, false or null and must be
     * filled through setters.
     */
    public UniversalGoods(GoodsType goodsType) {
        this.goodsType = goodsType;
    }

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

    public boolean isDefaultGood() {
        return defaultGood;
    }

    public void setDefaultGood(boolean defaultGood) {
        this.defaultGood = defaultGood;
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

    public String getTexture1() {
        return texture1;
    }

    public void setTexture1(String texture1) {
        this.texture1 = texture1;
    }

    public String getTexture2() {
        return texture2;
    }

    public void setTexture2(String texture2) {
        this.texture2 = texture2;
    }

    public String getTexture3() {
        return texture3;
    }

    public void setTexture3(String texture3) {
        this.texture3 = texture3;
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

    public int getVisibleSize() {
        return visibleSize;
    }

    public void setVisibleSize(int visibleSize) {
        this.visibleSize = visibleSize;
    }

    public int getHiddenSize() {
        return hiddenSize;
    }

    public void setHiddenSize(int hiddenSize) {
        this.hiddenSize = hiddenSize;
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

    public int getBalanceValue() {
        return balanceValue;
    }

    public void setBalanceValue(int balanceValue) {
        this.balanceValue = balanceValue;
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

    public float getNoticeability() {
        return noticeability;
    }

    public void setNoticeability(float noticeability) {
        this.noticeability = noticeability;
    }

    public boolean isPurchased() {
        return isPurchased;
    }

    public void setPurchased(boolean purchased) {
        // Writes the isPurchased field; the parameter is named purchased, so no this qualifier is
        // needed.
        isPurchased = purchased;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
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

    public int getGoldArmorPiercing() {
        return goldArmorPiercing;
    }

    public void setGoldArmorPiercing(int goldArmorPiercing) {
        this.goldArmorPiercing = goldArmorPiercing;
    }

    public int getGoldDamage() {
        return goldDamage;
    }

    public void setGoldDamage(int goldDamage) {
        this.goldDamage = goldDamage;
    }
}
