/*
 * Holds the player's account state as the Simple XML framework maps it from a clientData element.
 * Scalar values come from attributes, nested statistic and fleet data come from child elements,
 * and collections come from lists. Every mapping is optional, so a missing attribute leaves a
 * primitive field at zero or false and a wrapper field at null, and a missing list leaves its
 * field null. Accessors read and replace fields directly. The two decrement methods keep their
 * counters from going below zero, and the cannon ball getter reorders its list before returning
 * it.
 */
package com.talbevan.piratesfight.client.bean.client;

import com.talbevan.piratesfight.client.bean.chat.PrivateMessage;
import com.talbevan.piratesfight.client.bean.game.statistic.Award;
import com.talbevan.piratesfight.client.bean.game.statistic.Statistic;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicGoods;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="clientData")
public class ClientData implements Serializable {

    /**
     * Declared as Integer, as tutorBattleLevel is and as allQuestFinish is declared Boolean, so an
     * absent attribute reads as null and callers can tell it apart from an explicit zero or false.
     * Unboxing these getters' results without a null check throws NullPointerException.
     */
    @Attribute(name="transGameMoney", required=false)
    private Integer transGameMoney;

    @Attribute(name="tbl", required=false)
    private Integer tutorBattleLevel;

    @Attribute(name="aqf", required=false)
    private Boolean allQuestFinish;

    @Attribute(name="id", required=false)
    private long id;

    /**
     * Not inline, so the entries sit inside a wrapper element named pM rather than directly under
     * clientData. The raw List holds the PrivateMessage type named in the annotation.
     */
    @ElementList(name="pM", required=false, type=PrivateMessage.class)
    private List privateMessages;

    @Attribute(name="coins", required=false)
    private int coins;

    @Element(name="statistic", required=false, type=Statistic.class)
    private Statistic statistic;

    @Attribute(name="level", required=false)
    private int level;

    @Attribute(name="login", required=false)
    private String login;

    @Attribute(name="qiwiPhone", required=false)
    private String qiwiPhone;

    @Attribute(name="isBan", required=false)
    private boolean isBan;

    @Element(name="fleetInfo", required=false, type=FleetInfo.class)
    private FleetInfo fleetInfo;

    @Attribute(name="questTemplate", required=false)
    private String questTemplate;

    @Attribute(name="isRegistered", required=false)
    private boolean isRegistered;

    @Attribute(name="flag", required=false)
    private String flag;

    public String getQuestTemplate() {
        return questTemplate;
    }

    public void setQuestTemplate(String questTemplate) {
        this.questTemplate = questTemplate;
    }

    @Attribute(name="requestCountFriends", required=false)
    private int requestCountFriends;

    public int getRequestCountFriends() {
        return requestCountFriends;
    }

    /**
     * Decrement friend request counter
     * @return counter value after decrement
     */
    public int decRequestCountFriends() {
        // Stops at zero: from 1 the counter becomes 0 and 0 is returned, and a further call leaves
        // it at 0 and returns 0 again. A negative value stored through the setter is returned
        // unchanged.
        if (requestCountFriends > 0) {
            requestCountFriends--;
        }
        return requestCountFriends;
    }


    public void setRequestCountFriends(int requestCountFriends) {
        this.requestCountFriends = requestCountFriends;
    }

    @Attribute(name="requestCountUnreadDialog", required=false)
    private int requestCountUnreadDialog;

    public int getRequestCountUnreadDialog() {
        return requestCountUnreadDialog;
    }

    public void setRequestCountUnreadDialog(int requestCountUnreadDialog) {
        this.requestCountUnreadDialog = requestCountUnreadDialog;
    }

    /**
     * Inline, so each cannonball element appears directly under clientData with no wrapper. The
     * award, ship, magic and news lists below are mapped the same way.
     */
    @ElementList(inline=true, name="cannonball", required=false, type=CannonBall.class)
    private List cannonBallList;

    /**
     * Sorts the stored list in place on every call, ascending by damage coefficient, and returns
     * that same list, so later reads also see the new order. Collections.sort is stable, so balls
     * with equal coefficients keep their relative order. For coefficients 1.5, 0.8 and 1.0 the
     * result is 0.8, 1.0, 1.5. A null list is returned as null without sorting, and an element
     * that is not a CannonBall makes the comparator throw ClassCastException.
     */
    public List getCannonBallList() {
        if (cannonBallList != null) {
            Collections.sort(cannonBallList, new Comparator<CannonBall>() {

                @Override
                public int compare(CannonBall o1, CannonBall o2) {
                    return Double.compare(o1.getDamageCoef(), o2.getDamageCoef());
                }
            });
        }
        return cannonBallList;
    }

    public void setCannonBallList(List cannonBallList) {
        this.cannonBallList = cannonBallList;
    }

    /**
     * Returns the field mapped from the inline ship elements further down. The reference is handed
     * out as is, so changes made through it alter this object.
     */
    public List<Ship> getShipList() {
        return shipList;
    }

    public void setShipList(List<Ship> shipList) {
        this.shipList = shipList;
    }
    
    @Attribute(name="freeExperience", required=false)
    private int freeExperience;


    @Attribute(name="mail", required=false)
    private String mail;


    @Attribute(name="pearls", required=false)
    private int pearls;

    /**
     * Unlike the inline lists, ignore items come inside an ignoreItem wrapper element.
     */
    @ElementList(name="ignoreItem", required=false, type=IgnoreItem.class)
    private List ignoreItems;

    /**
     * The XML attribute is nlevel, not the field name. Renaming the field keeps the wire format,
     * but changing the annotation name breaks parsing of existing data.
     */
    @Attribute(name="nlevel", required=false)
    private int nextLevelProgress;

    @ElementList(inline=true, name="award", required=false, type=Award.class)
    private List awards;

    @ElementList(inline=true, name="ship", required=false, type=Ship.class)
    private List<Ship> shipList;


    @Attribute(name="profileFlag", required=false)
    private String profileFlag;

    @ElementList(inline=true, name="magic", required=false, type=MagicGoods.class)
    private List myMagicList;


    @ElementList(inline=true, name="news", required=false, type=News.class)
    private List newsList;


    @Attribute(name="premiumDays", required=false)
    private long premiumDays;


    @Attribute(name="shipLimit", required=false)
    private int shipLimit;

    @Attribute(name="requestCountFleetInvite", required=false)
    private int requestCountFleetInvite;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    /**
     * Reads the same isRegistered field as isRegistered(), so the two always agree.
     */
    public boolean getRegistered() {
        return isRegistered;
    }

    public void setRegistered(boolean isRegistered) {
        this.isRegistered = isRegistered;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getNextLevelProgress() {
        return nextLevelProgress;
    }

    public void setNextLevelProgress(int nextLevelProgress) {
        this.nextLevelProgress = nextLevelProgress;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getPearls() {
        return pearls;
    }

    public void setPearls(int pearls) {
        this.pearls = pearls;
    }

    public List getAwards() {
        return awards;
    }

    public void setAwards(List awards) {
        this.awards = awards;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getProfileFlag() {
        return profileFlag;
    }

    public void setProfileFlag(String profileFlag) {
        this.profileFlag = profileFlag;
    }

    public List getMyMagicList() {
        return myMagicList;
    }

    public void setMyMagicList(List myMagicList) {
        this.myMagicList = myMagicList;
    }

    public String getQiwiPhone() {
        return qiwiPhone;
    }

    public void setQiwiPhone(String qiwiPhone) {
        this.qiwiPhone = qiwiPhone;
    }

    public Statistic getStatistic() {
        return statistic;
    }

    public void setStatistic(Statistic statistic) {
        this.statistic = statistic;
    }

    public List getNewsList() {
        return newsList;
    }

    public void setNewsList(List newsList) {
        this.newsList = newsList;
    }

    public Boolean getAllQuestFinish() {
        return allQuestFinish;
    }

    public void setAllQuestFinish(Boolean allQuestFinish) {
        this.allQuestFinish = allQuestFinish;
    }

    public int getShipLimit() {
        return shipLimit;
    }

    public void setShipLimit(int shipLimit) {
        this.shipLimit = shipLimit;
    }

    public Integer getTutorBattleLevel() {
        return tutorBattleLevel;
    }

    public void setTutorBattleLevel(Integer tutorBattleLevel) {
        this.tutorBattleLevel = tutorBattleLevel;
    }

    public boolean isRegistered() {
        return isRegistered;
    }

    public boolean isBan() {
        return isBan;
    }

    public void setBan(boolean ban) {
        isBan = ban;
    }

    public FleetInfo getFleetInfo() {
        return fleetInfo;
    }

    public void setFleetInfo(FleetInfo fleetInfo) {
        this.fleetInfo = fleetInfo;
    }

    public int getRequestCountFleetInvite() {
        return requestCountFleetInvite;
    }

    public void setRequestCountFleetInvite(int requestCountFleetInvite) {
        this.requestCountFleetInvite = requestCountFleetInvite;
    }

    /**
     * Uses the same clamping as decRequestCountFriends: a counter of 2 becomes 1 and returns 1,
     * while 0 stays 0.
     */
    public int decRequestCountFleetInvite() {
        if (requestCountFleetInvite > 0) {
            requestCountFleetInvite--;
        }
        return requestCountFleetInvite;
    }

    public int getFreeExperience() {
        return freeExperience;
    }

    public void setFreeExperience(int freeExperience) {
        this.freeExperience = freeExperience;
    }

    public List getIgnoreItems() {
        return ignoreItems;
    }

    public void setIgnoreItems(List ignoreItems) {
        this.ignoreItems = ignoreItems;
    }

    public List getPrivateMessages() {
        return privateMessages;
    }

    public void setPrivateMessages(List privateMessages) {
        this.privateMessages = privateMessages;
    }

    public long getPremiumDays() {
        return premiumDays;
    }

    public void setPremiumDays(long premiumDays) {
        this.premiumDays = premiumDays;
    }

    public Integer getTransGameMoney() {
        return transGameMoney;
    }

    public void setTransGameMoney(Integer transGameMoney) {
        this.transGameMoney = transGameMoney;
    }
}
