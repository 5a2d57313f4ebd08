/*
 * Carries one player entry for an auto fight, which Simple XML maps to a command element whose
 * five values are all attributes. Every attribute is required, so reading XML that lacks any of
 * them fails rather than leaving a default. AutoFightResponse uses this type for the entries of
 * both its commands1 and commands2 lists.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.talbevan.piratesfight.client.currency.FightMode;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "command")
public class AutoFightCommand implements Serializable {

    @Attribute(name = "login", required = true)
    private String login;

    @Attribute(name = "level", required = true)
    private int level;

    @Attribute(name = "shipTitle", required = true)
    private String shipTitle;

    @Attribute(name = "shipLvl", required = true)
    private int shipLvl;

    /**
     * Despite its name, shipType holds a FightMode value.
     */
    @Attribute(name = "shipType", required = true)
    private FightMode shipType;

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getShipTitle() {
        return shipTitle;
    }

    public void setShipTitle(String shipTitle) {
        this.shipTitle = shipTitle;
    }

    public int getShipLvl() {
        return shipLvl;
    }

    public void setShipLvl(int shipLvl) {
        this.shipLvl = shipLvl;
    }

    public FightMode getShipType() {
        return shipType;
    }

    public void setShipType(FightMode shipType) {
        this.shipType = shipType;
    }
}
