/*
 * Turns the attributes of SAX elements into client-side game beans: account data, ships, shop
 * goods of eight kinds, purchases, magic limits, cannon balls, statistics, fleet info, news,
 * ignore entries and awards. Each read method takes one element's Attributes, builds a new bean
 * and fills it by attribute name through the small parse helpers at the bottom, most of which
 * tolerate a missing attribute. The goods readers call fillGoods first for the fields every Goods
 * shares, then set their own fields. readGoods and addPurchasedGood append to lists held on the
 * instance and created on first use, so repeated calls during one parse collect into the same
 * lists, which subclasses can reach because they are protected.
 */
package com.talbevan.piratesfight.client.parser;

import com.talbevan.piratesfight.client.bean.client.CannonBall;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.FleetInfo;
import com.talbevan.piratesfight.client.bean.client.IgnoreItem;
import com.talbevan.piratesfight.client.bean.client.News;
import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.bean.game.statistic.Award;
import com.talbevan.piratesfight.client.bean.game.statistic.AwardsStrategy;
import com.talbevan.piratesfight.client.bean.game.statistic.Statistic;
import com.talbevan.piratesfight.client.bean.tabs.market.AbilityType;
import com.talbevan.piratesfight.client.bean.tabs.market.ArmorGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonBallGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicToShip;
import com.talbevan.piratesfight.client.bean.tabs.market.MoneyGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.PirateGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.PurchasedGood;
import com.talbevan.piratesfight.client.bean.tabs.market.SailGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.currency.CrewRole;
import com.talbevan.piratesfight.client.currency.FightMode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * encapsulation basic parse logics for reuse to another parsers
 */
public class GameDataXmlHandler extends DefaultHandler {

    /**
     * Raw lists, each null until its first element is added by readGoods or addPurchasedGood.
     * After that they are only appended to here. readGoods puts a single bean class in each, for
     * example only CannonGoods in cannonGoods.
     */
    protected List purchasedGoods;
    protected List armorGoods;
    protected List cannonGoods;
    protected List cannonBallGoods;
    /**
     * The OFFICERS case fills this list with PirateGoods built by readPirateGoods.
     */
    protected List officerGoods;
    protected List shipGoods;
    protected List sailGoods;
    protected List magicGoods;
    /**
     * The GOLD case fills this list with MoneyGoods built by readMoneyGoods.
     */
    protected List goldGoods;

    /**
     * Holds the bean added by the most recent SHIPS case in readGoods. It is the same object as
     * the last element of shipGoods, so changes made through this reference show in the list.
     */
    protected ShipGoods lastShipGoods;

    /**
     * Numeric attributes that are missing become 0 through parseInt or parseLongValue. Boolean
     * ones read through parseBoolean become null rather than false.
     */
    protected ClientData readClientData(Attributes atts) {
        ClientData clientData = new ClientData();
        clientData.setId(parseLongValue(atts.getValue("id")));
        clientData.setCoins(parseInt(atts.getValue("coins")));
        clientData.setPearls(parseInt(atts.getValue("pearls")));
        String flag = atts.getValue("flag");
        clientData.setFlag(flag);
        clientData.setProfileFlag(atts.getValue("profileFlag"));
        clientData.setLogin(atts.getValue("login"));
        clientData.setRegistered(parseBoolean(atts.getValue("isRegistered")));
        clientData.setLevel(parseInt(atts.getValue("level")));
        clientData.setMail(atts.getValue("mail"));
        clientData.setQiwiPhone(atts.getValue("qiwiPhone"));
        clientData.setNextLevelProgress(parseInt(atts.getValue("nlevel")));
        clientData.setRequestCountFriends(parseInt(atts.getValue("requestCountFriends")));
        clientData.setRequestCountUnreadDialog(parseInt(atts.getValue("requestCountUnreadDialog")));
        clientData.setRequestCountFleetInvite(parseInt(atts.getValue("requestCountFleetInvite")));
        clientData.setShipLimit(parseInt(atts.getValue("shipLimit")));
        // parseInteger keeps a missing tbl as null instead of 0, so no tutor battle level stays
        // distinct from level 0.
        clientData.setTutorBattleLevel(parseInteger(atts.getValue("tbl")));
        clientData.setAllQuestFinish(parseBoolean(atts.getValue("aqf")));
        // Boolean.parseBoolean is called directly, so a missing isBan gives false, and only a
        // case-insensitive "true" gives true.
        clientData.setBan(Boolean.parseBoolean(atts.getValue("isBan")));
        // Integer.parseInt is called without a null check, so freeExperience must be present. A
        // missing value throws NumberFormatException and the whole element fails.
        clientData.setFreeExperience(Integer.parseInt(atts.getValue("freeExperience")));
        clientData.setQuestTemplate(atts.getValue("questTemplate"));
        // The setter is only called when premiumDays is present, so an element without it leaves
        // whatever default ClientData holds, instead of writing null through parseLong.
        if (atts.getValue("premiumDays")!=null){
            clientData.setPremiumDays(parseLong(atts.getValue("premiumDays")));
        }
        clientData.setTransGameMoney(parseInteger(atts.getValue("transGameMoney")));
        return clientData;
    }

    /**
     * Builds a player's ship. Its ids and dates are read as primitive longs, and a missing one
     * becomes 0.
     */
    protected Ship readShip(Attributes atts) {
        Ship ship = new Ship();
        ship.setDefaultShip(parseBoolean(atts.getValue("isDefaultShip")));
        ship.setArmor(atts.getValue("armor"));
        ship.setCannonBoard(atts.getValue("cannonBoard"));
        ship.setCannonBow(atts.getValue("cannonBow"));
        ship.setCannonFodder(atts.getValue("cannonFodder"));
        ship.setChangeHealthDate(parseLongValue(atts.getValue("changeHealthDate")));
        ship.setClientId(parseLongValue(atts.getValue("clientId")));
        ship.setCurrentHealth(parseInt(atts.getValue("currentHealth")));
        ship.setId(parseInt(atts.getValue("id")));
        ship.setIdGoods(parseLongValue(atts.getValue("idGoods")));
        ship.setFlag(atts.getValue("flag"));
        ship.setLevel(parseInt(atts.getValue("level")));
        ship.setLevelPlayer(parseLongValue(atts.getValue("levelPlayer")));
        ship.setMaxCannonBoard(parseInt(atts.getValue("maxCannonBoard")));
        ship.setMaxCannonBow(parseInt(atts.getValue("maxCannonBow")));
        ship.setMaxCannonFodder(parseInt(atts.getValue("maxCannonFodder")));
        ship.setMaxSpeed(parseInt(atts.getValue("maxSpeed")));
        ship.setMaxHealth(parseInt(atts.getValue("maxHealth")));
        ship.setShipName(atts.getValue("shipName"));
        // FightMode.valueOf is called directly, so shipType is required and must match a constant
        // name exactly, including case. null throws NullPointerException and an unknown name
        // throws IllegalArgumentException.
        ship.setShipType(FightMode.valueOf(atts.getValue("shipType")));
        ship.setPriceRepair(parseInt(atts.getValue("priceRepair")));
        ship.setShipModel(atts.getValue("shipModel"));
        ship.setSails(atts.getValue("sails"));
        ship.setCannonBoard(atts.getValue("cannonBoard"));
        ship.setCannonBow(atts.getValue("cannonBow"));
        ship.setCannonFodder(atts.getValue("cannonFodder"));
        ship.setFlexibility(parseInt(atts.getValue("flexibility")));
        ship.setBoardingHit(parseInt(atts.getValue("boardingHit")));
        ship.setShipExperience(parseInteger(atts.getValue("shipExperience")));
        ship.setFirstWin(parseBoolean(atts.getValue("firstWin")));
        return ship;
    }

    /**
     * Unlike readShip, shipType goes through parseShipType here, so a missing value leaves it null
     * instead of failing.
     */
    protected ShipGoods readShipGoods(Attributes atts) {
        ShipGoods shipGoods = new ShipGoods();
        fillGoods(shipGoods, atts);
        shipGoods.setLevel(parseInt(atts.getValue("level")));
        shipGoods.setPathModel(atts.getValue("pathModel"));
        shipGoods.setShipType(parseShipType(atts.getValue("shipType")));
        shipGoods.setMaxCannonBoard(parseInt(atts.getValue("maxCannonBoard")));
        shipGoods.setMaxCannonBow(parseInt(atts.getValue("maxCannonBow")));
        shipGoods.setMaxCannonFodder(parseInt(atts.getValue("maxCannonFodder")));
        shipGoods.setMaxHealth(parseInt(atts.getValue("maxHealth")));
        shipGoods.setMaxSails(parseInt(atts.getValue("maxSails")));
        shipGoods.setMaxSpeed(parseInt(atts.getValue("maxSpeed")));
        shipGoods.setFlag(atts.getValue("flag"));
        shipGoods.setFlexibility(parseInt(atts.getValue("flexibility")));
        shipGoods.setBoardingHit(parseInt(atts.getValue("boardingHit")));
        shipGoods.setModifiedTime(atts.getValue("modifiedTime"));
        return shipGoods;
    }

    protected CannonBallGoods readCannonBallGoods(Attributes atts) {
        CannonBallGoods cannonBallGoods = new CannonBallGoods();
        fillGoods(cannonBallGoods, atts);
        // Both coefficients are floats that default to 0 when absent.
        cannonBallGoods.setDamageCoef(parseFloat(atts.getValue("damageCoef")));
        cannonBallGoods.setArmorPiercing(parseFloat(atts.getValue("armorPiercing")));
        cannonBallGoods.setCount(parseInt(atts.getValue("count")));
        cannonBallGoods.setSubType(parseInt(atts.getValue("subType")));
        cannonBallGoods.setModifiedTime(atts.getValue("modifiedTime"));
        return cannonBallGoods;
    }

    /**
     * Shares the m-prefixed modifier attributes with the armor and cannon readers. All are ints
     * except mArmoring, which stays a raw string.
     */
    protected SailGoods readSailGoods(Attributes atts) {
        SailGoods sailGoods = new SailGoods();
        fillGoods(sailGoods, atts);
        sailGoods.setHits(parseInt(atts.getValue("hits")));
        sailGoods.setShipType(parseShipType(atts.getValue("shipType")));
        sailGoods.setPathModel(atts.getValue("pathModel"));
        sailGoods.setShipLevel(parseInt(atts.getValue("shipLevel")));
        sailGoods.setTexture(atts.getValue("textrure"));
        sailGoods.setmHealth(parseInt(atts.getValue("mHealth")));
        sailGoods.setmSpeed(parseInt(atts.getValue("mSpeed")));
        sailGoods.setmFlexibility(parseInt(atts.getValue("mFlexibility")));
        sailGoods.setmBoarding(parseInt(atts.getValue("mBoarding")));
        sailGoods.setmChargeTime(parseInt(atts.getValue("mChargeTime")));
        sailGoods.setmRange(parseInt(atts.getValue("mRange")));
        sailGoods.setmArmoring(atts.getValue("mArmoring"));
        sailGoods.setModifiedTime(atts.getValue("modifiedTime"));
        // Boolean.parseBoolean is called directly, so a missing defaultGood is false, not null.
        sailGoods.setDefaultGood(Boolean.parseBoolean(atts.getValue("defaultGood")));
        return sailGoods;
    }

    /**
     * Sets the fields common to every Goods subclass. Each read method calls it before its own
     * setters, so a subclass setter that writes the same property afterwards decides the final
     * value.
     */
    protected void fillGoods(Goods goods, Attributes atts) {
        goods.setId(parseInt(atts.getValue("id")));
        goods.setPurchased(parseBoolean(atts.getValue("isPurchased")));
        goods.setCoinCost(parseInt(atts.getValue("coinCost")));
        goods.setEuroCost(parseInt(atts.getValue("euroCost")));
        // readGoods has already required goodsType through GoodsType.valueOf, but this null-safe
        // path also lets a direct caller of a read method pass attributes without it.
        goods.setGoodsType(parseGoodsType(atts.getValue("goodsType")));
        goods.setTitle(atts.getValue("title"));
        goods.setDescription(atts.getValue("description"));
        goods.setActive(parseBoolean(atts.getValue("active")));
        goods.setPictureId(atts.getValue("pictureId"));
        goods.setShipID(parseInt(atts.getValue("shipID")));
        goods.setArmorPiercing(parseFloat(atts.getValue("armorPiercing")));
        goods.setMinSpreadAngle(parseFloat(atts.getValue("minSpreadAngle")));
        goods.setMaxSpreadAngle(parseFloat(atts.getValue("maxSpreadAngle")));
        goods.setMinVerticalAngle(parseFloat(atts.getValue("minVerticalAngle")));
        goods.setMaxVerticalAngle(parseFloat(atts.getValue("maxVerticalAngle")));
        goods.setReductionSpeed(parseFloat(atts.getValue("reductionSpeed")));
    }

    /**
     * Builds a magic item. period is read as a primitive long that defaults to 0, and abilityType
     * stays null when absent.
     */
    protected MagicGoods readMagicGoods(Attributes atts) {
        MagicGoods magicGoods = new MagicGoods();
        fillGoods(magicGoods, atts);
        magicGoods.setAbilityType(parseAbilityType( atts.getValue("abilityType")));
        magicGoods.setModel(atts.getValue("model"));
        magicGoods.setPeriod(parseLongValue (atts.getValue("period")));
        magicGoods.setHit(parseInt(atts.getValue("hit")));
        // This key uses an underscore, "speed_coef", unlike the camel-case keys around it.
        magicGoods.setSpeedCoef(parseFloat(atts.getValue("speed_coef")));
        magicGoods.setRadius(parseInt(atts.getValue("radius")));
        magicGoods.setCount(parseInt(atts.getValue("count")));
        magicGoods.setSubType(parseInt(atts.getValue("subType")));
        magicGoods.setModifiedTime(atts.getValue("modifiedTime"));
        return magicGoods;
    }

    /**
     * Builds an officer bean. pirateType maps to a CrewRole constant or null when absent, and the
     * four coefficients default to 0.
     */
    protected PirateGoods readPirateGoods(Attributes atts) {
        PirateGoods pirateGoods = new PirateGoods();
        fillGoods(pirateGoods, atts);
        pirateGoods.setPirateType(parseCrewRole(atts.getValue("pirateType")));
        pirateGoods.setCannonAccuracyCoef(parseFloat(atts.getValue("cannonAccuracyCoef")));
        pirateGoods.setCannonChargeTimeCoef(parseFloat(atts.getValue("cannonChargeTimeCoef")));
        pirateGoods.setShipRepairCoef(parseFloat(atts.getValue("shipRepairCoef")));
        pirateGoods.setShipSpeedCoef(parseFloat(atts.getValue("shipSpeedCoef")));
        pirateGoods.setModifiedTime(atts.getValue("modifiedTime"));
        return pirateGoods;
    }

    /**
     * Same modifier layout as readSailGoods. In addition, armoring is kept as an unparsed string
     * next to the numeric hits and shipLevel.
     */
    protected ArmorGoods readArmorGoods(Attributes atts){
        ArmorGoods armorGoods = new ArmorGoods();
        fillGoods(armorGoods, atts);
        armorGoods.setHits(parseInt(atts.getValue("hits")));
        armorGoods.setShipType(parseShipType(atts.getValue("shipType")));
        armorGoods.setShipLevel(parseInt(atts.getValue("shipLevel")));
        armorGoods.setPathModel(atts.getValue("pathModel"));
        armorGoods.setArmoring(atts.getValue("armoring"));
        armorGoods.setmHealth(parseInt(atts.getValue("mHealth")));
        armorGoods.setmSpeed(parseInt(atts.getValue("mSpeed")));
        armorGoods.setmFlexibility(parseInt(atts.getValue("mFlexibility")));
        armorGoods.setmBoarding(parseInt(atts.getValue("mBoarding")));
        armorGoods.setmChargeTime(parseInt(atts.getValue("mChargeTime")));
        armorGoods.setmRange(parseInt(atts.getValue("mRange")));
        armorGoods.setmArmoring(atts.getValue("mArmoring"));
        armorGoods.setModifiedTime(atts.getValue("modifiedTime"));
        armorGoods.setDefaultGood(Boolean.parseBoolean(atts.getValue("defaultGood")));
        return armorGoods;
    }

    /**
     * Builds a gold pack. coins defaults to 0 when absent.
     */
    protected MoneyGoods readMoneyGoods(Attributes atts){
        MoneyGoods moneyGoods = new MoneyGoods();
        fillGoods(moneyGoods, atts);
        moneyGoods.setCoins(parseInt(atts.getValue("coins")));
        moneyGoods.setModifiedTime(atts.getValue("modifiedTime"));
        return moneyGoods;
    }

    /**
     * Builds a cannon. cannonType is resolved with parseCannonType, so an absent value gives null,
     * but a present value that names no constant throws IllegalArgumentException.
     */
    protected CannonGoods readCannonGoods(Attributes atts) {
        CannonGoods cannonGoods = new CannonGoods();
        fillGoods(cannonGoods, atts);
        cannonGoods.setRange(parseInt(atts.getValue("range")));
        cannonGoods.setChargeTime(parseInt(atts.getValue("chargeTime")));
        cannonGoods.setCount(parseInt(atts.getValue("count")));
        cannonGoods.setCannonType(parseCannonType(atts.getValue("cannonType")));
        cannonGoods.setDamage(parseInt(atts.getValue("damage")));
        cannonGoods.setShipType(parseShipType(atts.getValue("shipType")));
        cannonGoods.setShipLevel(parseInt(atts.getValue("shipLevel")));
        cannonGoods.setPathModel(atts.getValue("pathModel"));
        // The angles and the two gold values go through parseInteger, so an absent attribute stays
        // null and can be told apart from an explicit 0.
        cannonGoods.setStartAngle(parseInteger(atts.getValue("startAngle")));
        cannonGoods.setEndAngle(parseInteger(atts.getValue("endAngle")));
        cannonGoods.setmHealth(parseInt(atts.getValue("mHealth")));
        cannonGoods.setmSpeed(parseInt(atts.getValue("mSpeed")));
        cannonGoods.setmFlexibility(parseInt(atts.getValue("mFlexibility")));
        cannonGoods.setmBoarding(parseInt(atts.getValue("mBoarding")));
        cannonGoods.setmChargeTime(parseInt(atts.getValue("mChargeTime")));
        cannonGoods.setmRange(parseInt(atts.getValue("mRange")));
        cannonGoods.setmArmoring(atts.getValue("mArmoring"));
        cannonGoods.setmVisibleRadius(parseInt(atts.getValue("mVisibleRadius")));
        cannonGoods.setModifiedTime(atts.getValue("modifiedTime"));
        // As with sails and armor, defaultGood is false when absent.
        cannonGoods.setDefaultGood(Boolean.parseBoolean(atts.getValue("defaultGood")));
        cannonGoods.setGoldArmorPiercing(parseInteger(atts.getValue("goldArmorPiercing")));
        cannonGoods.setGoldDamage(parseInteger(atts.getValue("goldDamage")));
        return cannonGoods;
    }

    /**
     * Dispatches on goodsType to the matching reader and appends the new bean to that type's list,
     * creating the list on first use. It returns the whole list, not the bean. For example, two
     * SAILS elements give back the same sailGoods instance, first with size 1 and then with size
     * 2.
     */
    protected List readGoods(Attributes atts) {
        // GoodsType.valueOf needs a non-null exact constant name. A missing goodsType throws
        // NullPointerException before any list is touched, and an unknown name throws
        // IllegalArgumentException.
        switch (GoodsType.valueOf(atts.getValue("goodsType"))) {
            case CANNONS:
                if (cannonGoods == null) {
                    cannonGoods = new ArrayList();
                }
                cannonGoods.add(readCannonGoods(atts));
                return cannonGoods;
            case GOLD:
                if(goldGoods==null){
                    goldGoods = new ArrayList();
                }
                goldGoods.add(readMoneyGoods(atts));
                return goldGoods;
            case ARMORS:
                if(armorGoods==null){
                    armorGoods = new ArrayList();
                }
                armorGoods.add(readArmorGoods(atts));
                return armorGoods;
            case MAGIC:
                if(magicGoods==null){
                    magicGoods = new ArrayList();
                }
                magicGoods.add(readMagicGoods(atts));
                return magicGoods;
            case SAILS:
                if(sailGoods==null){
                    sailGoods = new ArrayList();
                }
                sailGoods.add(readSailGoods(atts));
                return sailGoods;
            case CANNON_BALLS:
                if(cannonBallGoods==null){
                    cannonBallGoods = new ArrayList();
                }
                cannonBallGoods.add(readCannonBallGoods(atts));
                return cannonBallGoods;
            case OFFICERS:
                if(officerGoods==null){
                    officerGoods = new ArrayList();
                }
                officerGoods.add(readPirateGoods(atts));
                return officerGoods;
            case SHIPS:
                if(shipGoods==null){
                    shipGoods = new ArrayList();
                }
                // Only ship goods are also remembered individually, in lastShipGoods, before being
                // added to the list.
                lastShipGoods = readShipGoods(atts);
                shipGoods.add(lastShipGoods);
                return shipGoods;
            // Any GoodsType constant without a case here returns null and stores nothing.
            default:
                return null;
        }
    }

    /**
     * goodsType is required here as well, via GoodsType.valueOf. A missing goodID becomes 0.
     */
    protected PurchasedGood readPurchasedGood(Attributes atts) {
        PurchasedGood purchasedGood = new PurchasedGood();
        purchasedGood.setGoodsType(GoodsType.valueOf(atts.getValue("goodsType")));
        purchasedGood.setGoodID(parseLongValue(atts.getValue("goodID")));
        return purchasedGood;
    }

    /**
     * Creates purchasedGoods on first call, then appends one PurchasedGood per call and returns
     * the same growing list.
     */
    protected List addPurchasedGood(Attributes atts){
        if(purchasedGoods==null){
            purchasedGoods = new ArrayList();
        }
        purchasedGoods.add(readPurchasedGood(atts));
        return purchasedGoods;
    }

    /**
     * Builds a link between a magic item and a ship. magicId and limit default to 0 when absent,
     * and folder may be null.
     */
    protected MagicToShip readMagicToShip(Attributes atts) {
        MagicToShip magicToShip = new MagicToShip();
        magicToShip.setMagicId(parseLongValue(atts.getValue("magicId")));
        magicToShip.setLimit(parseInt(atts.getValue("limit")));
        magicToShip.setFolder(atts.getValue("folder"));
        return magicToShip;
    }

    /**
     * Reads the player level from the snake-case key level_player, whereas readShip uses
     * levelPlayer.
     */
    protected  CannonBall readCannonBall(Attributes atts){
        CannonBall cannonBall = new CannonBall();
        cannonBall.setId(parseLongValue(atts.getValue("id")));
        cannonBall.setLevelPlayer(parseInt(atts.getValue("level_player")));
        cannonBall.setArmorPiercing(parseFloat(atts.getValue("armorPiercing")));
        cannonBall.setCoinCost(parseInt(atts.getValue("coinCost")));
        cannonBall.setCount(parseInt(atts.getValue("count")));
        cannonBall.setDamageCoef(parseFloat(atts.getValue("damageCoef")));
        cannonBall.setDescription(atts.getValue("description"));
        cannonBall.setEuroCost(parseInt(atts.getValue("euroCost")));
        cannonBall.setPictureId(atts.getValue("pictureId"));
        cannonBall.setSubType(parseInt(atts.getValue("subType")));
        cannonBall.setTitle(atts.getValue("title"));
        return cannonBall;
    }

    /**
     * The keys mix styles: experience-next uses a hyphen and the others use underscores. A missing
     * counter reads as 0.
     */
    protected Statistic readStatistic(Attributes atts){
        Statistic statistic = new Statistic();
        statistic.setExperience(parseInt(atts.getValue("experience")));
        statistic.setExperienceNext(parseInt(atts.getValue("experience-next")));
        statistic.setLevel(parseInt(atts.getValue("level")));
        statistic.setCountWinMaps(parseInt(atts.getValue("win_maps")));
        statistic.setCountLoseMaps(parseInt(atts.getValue("lose_maps")));
        statistic.setQuests(parseInt(atts.getValue("quests")));
        statistic.setFragsPVE(parseInt(atts.getValue("frags_pve")));
        statistic.setDiedPVE(parseInt(atts.getValue("died_pve")));
        statistic.setMoneyPVE(parseInt(atts.getValue("money_pve")));
        statistic.setFragsPVP(parseInt(atts.getValue("frags_pvp")));
        statistic.setDiedPVP(parseInt(atts.getValue("died_pvp")));
        statistic.setMoneyPVP(parseInt(atts.getValue("money_pvp")));
        statistic.setMaxFragsPVP(parseInt(atts.getValue("max_frags_pvp")));
        statistic.setDamage(parseInt(atts.getValue("damage")));
        statistic.setMaxDamage(parseInt(atts.getValue("max_damage")));
        statistic.setMaxExperience(parseInt(atts.getValue("max_experience")));
        return statistic;
    }

    /**
     * Both flags use Boolean.parseBoolean, so missing attributes mean false.
     */
    protected FleetInfo readFleetInfo(Attributes atts){
        FleetInfo fleetInfo = new FleetInfo();
        fleetInfo.setInFleet(Boolean.parseBoolean(atts.getValue("isInFleet")));
        fleetInfo.setOwner(Boolean.parseBoolean(atts.getValue("isOwner")));
        return fleetInfo;
    }

    /**
     * The date is stored as the raw attribute string without any parsing.
     */
    protected News readNews(Attributes atts) {
        News news = new News();
        news.setTextNews(atts.getValue("text"));
        news.setDate(atts.getValue("date"));
        return news;
    }

    /**
     * The three message flags go through parseBoolean, so each is null when absent and false for
     * any value other than a case-insensitive "true".
     */
    protected IgnoreItem readIgnoreItem(Attributes atts){
        IgnoreItem ignoreItem = new IgnoreItem();
        ignoreItem.setIgnoreClientID(parseLongValue(atts.getValue("ignoreClientID")));
        ignoreItem.setLogin(atts.getValue("login"));
        ignoreItem.setBattleMessage(parseBoolean(atts.getValue("battleMessage")));
        ignoreItem.setPrivateMessage(parseBoolean(atts.getValue("privateMessage")));
        ignoreItem.setForumMessage(parseBoolean(atts.getValue("forumMessage")));
        return ignoreItem;
    }

    /**
     * awardsStrategy is passed straight to AwardsStrategy.valueOf, so it must be present and must
     * exactly match a constant name. The numeric fields default to 0.
     */
    protected Award readAward(Attributes atts){
        Award award = new Award();
        award.setCurrentScope(parseInt(atts.getValue("current_scope")));
        award.setDescription(atts.getValue("desc"));
        award.setHelp(atts.getValue("help"));
        award.setLevel(parseInt(atts.getValue("level")));
        award.setNextScope(parseInt(atts.getValue("next_scope")));
        award.setPathImage(atts.getValue("image"));
        award.setScope(parseInt(atts.getValue("scope")));
        award.setTitle(atts.getValue("title"));
        award.setAwardsStrategy(AwardsStrategy.valueOf(atts.getValue("awardsStrategy")));
        award.setOpen(parseBoolean(atts.getValue("open")));
        return award;
    }

    /**
     * Each enum helper returns null for a missing attribute. For a present value, valueOf still
     * throws IllegalArgumentException when the text is not an exact constant name.
     */
    protected CannonType parseCannonType(String value) {
        return value != null ? CannonType.valueOf(value) : null;
    }

    protected GoodsType parseGoodsType(String value) {
        return value != null ? GoodsType.valueOf(value) : null;
    }

    protected FightMode parseShipType(String value) {
        return value != null ? FightMode.valueOf(value) : null;
    }

    protected AbilityType parseAbilityType(String value) {
        return value != null ? AbilityType.valueOf(value) : null;
    }

    protected CrewRole parseCrewRole(String value) {
        return value != null ? CrewRole.valueOf(value) : null;
    }

    /**
     * Boxed variant: "42" gives 42 and null gives null. Non-numeric text still throws
     * NumberFormatException.
     */
    protected Integer parseInteger(String value){
        return value!=null?Integer.parseInt(value):null;
    }

    /**
     * Primitive variant: null gives 0, so a missing attribute and an explicit "0" cannot be told
     * apart.
     */
    protected int parseInt(String value) {
        return value != null ? Integer.parseInt(value) : 0;
    }

    /**
     * The int literal 0 widens to 0.0f when the attribute is absent. Text that Float.parseFloat
     * cannot read throws NumberFormatException.
     */
    protected float parseFloat(String value){
        return  value != null ? Float.parseFloat(value) : 0;
    }

    /**
     * Returns null when the attribute is absent, which lets a caller leave a boxed Long field
     * unset.
     */
    protected Long parseLong(String value) {
        return value != null ? Long.parseLong(value) : null;
    }

    /**
     * Returns 0 when the attribute is absent, the long counterpart of parseInt.
     */
    protected long parseLongValue(String value) {
        return value != null ? Long.parseLong(value) : 0;
    }

    /**
     * Gives null when the attribute is absent. Otherwise it gives true only for a case-insensitive
     * "true", so "TRUE" gives true and "yes" or "1" give false.
     */
    protected Boolean parseBoolean(String value) {
        return value != null ? Boolean.parseBoolean(value) : null;
    }
}
