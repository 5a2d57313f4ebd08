/*
 * Describes a player profile as returned by the server: id, login and level, the flags isFriend,
 * isModerator, isInFleet, isInIgnore, isBan and isOnline, awards, and a statistic block.
 * strict=false tells Simple to skip XML attributes or elements this class does not map, so extra
 * data in the response does not break parsing. All mappings are optional, so absent flags read as
 * false, numbers as 0, and awards and statistic as null.
 */
package com.talbevan.piratesfight.client.bean.client;

import com.talbevan.piratesfight.client.bean.game.statistic.Award;
import com.talbevan.piratesfight.client.bean.game.statistic.Statistic;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="client-profile-response", strict=false)
public class ClientProfileResponse {

    /**
     * Read as int here, and 0 is also what an absent id attribute produces.
     */
    @Attribute(name="id", required=false)
    private int id;

    @Attribute(name="isFriend", required=false)
    private boolean isFriend;

    @Attribute(name="isModerator", required=false)
    private boolean isModerator;

    @Attribute(name="isInFleet", required=false)
    private boolean isInFleet;

    @Attribute(name="isInIgnore", required=false)
    private boolean isInIgnore;

    @Attribute(name="isBan", required=false)
    private boolean isBan;

    @Attribute(name="isOnline", required=false)
    private boolean isOnline;


    @Attribute(name="level", required=false)
    private int level;

    @Attribute(name="login", required=false)
    private String login;

    /**
     * Inline, so award elements sit directly under the root with no wrapper.
     */
    @ElementList(inline=true, name="award", required=false, type=Award.class)
    private List awards;

    @Element(name="statistic", required=false, type=Statistic.class)
    private Statistic statistic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    public boolean isModerator() {
        return isModerator;
    }

    public void setModerator(boolean isModerator) {
        this.isModerator = isModerator;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public List getAwards() {
        return awards;
    }

    public void setAwards(List awards) {
        this.awards = awards;
    }

    public Statistic getStatistic() {
        return statistic;
    }

    public void setStatistic(Statistic statistic) {
        this.statistic = statistic;
    }

    public boolean isInFleet() {
        return isInFleet;
    }

    public void setInFleet(boolean isInFleet) {
        this.isInFleet = isInFleet;
    }

    public boolean isInIgnore() {
        return isInIgnore;
    }

    public void setInIgnore(boolean isInIgnore) {
        this.isInIgnore = isInIgnore;
    }

    public boolean isBan() {
        return isBan;
    }

    /**
     * setBan, like setOnline, writes the is-prefixed field from a parameter with a different name,
     * so no this qualifier is needed.
     */
    public void setBan(boolean ban) {
        isBan = ban;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }
}
