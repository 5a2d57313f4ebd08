/*
 * Holds one player's fight data as a serializable entity, where each persisted field carries a
 * numbered @Member annotation naming its id and type. The accessors are plain get/set pairs with
 * no checks or derived values, so a field holds whatever was last stored, and boxed fields stay
 * null until set. Two fields, nameCutt and voiceActive, are transient and carry no @Member
 * annotation, so they are not among the numbered fields and can only be filled through their
 * setters. toString reports only name, ping, alive and shipType.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.piratesfight.client.currency.FightMode;

@Entity
public class PlayerInfo {

    /**
     * Member ids are unique in this class and run from 1 (id) to 20 (alive), with 15 unused. The
     * declarations are listed roughly in descending id order, so the source position of a field
     * says nothing about its id.
     */
    @Member(id = 2, type = String.class)
    protected String name;

    @Member(id = 20, type = Boolean.class)
    protected Boolean alive;
    /**
     * ping is a primitive int, so it starts at 0 and can never be null, unlike the Boolean and
     * Integer fields around it.
     */
    @Member(id = 19, type = int.class)
    protected int ping;
    @Member(id = 18, type = Boolean.class)
    protected Boolean friend;
    @Member(id = 17, type = Integer.class)
    protected Integer flexibility;
    @Member(id = 16, type = Integer.class)
    protected Integer boardingHit;
    @Member(id = 14, type = Integer.class)
    protected Integer damage;
    @Member(id = 13, type = Integer.class)
    protected Integer maxHealth;
    @Member(id = 12, type = Integer.class)
    protected Integer fragsInFight;
    @Member(id = 11, type = Integer.class)
    protected Integer fragsAverage;
    @Member(id = 10, type = Integer.class)
    protected Integer fightsWon;
    /**
     * The annotation names int while the field is a boxed Integer. Initialising it to 0 means a
     * fresh instance reports 0 here, whereas the other Integer counters report null until set;
     * setFightsHeld(null) can still make it null.
     */
    @Member(id = 9, type = int.class)
    protected Integer fightsHeld = 0;
    /**
     * The ship type is stored as a FightMode value rather than a dedicated ship enum.
     */
    @Member(id = 8, type = FightMode.class)
    protected FightMode shipType;
    @Member(id = 7, type = GameSide.class)
    protected GameSide gameSide;
    @Member(id = 6, type = Integer.class)
    protected Integer speed;
    @Member(id = 5, type = Integer.class)
    protected Integer levelShip;
    @Member(id = 4, type = Integer.class)
    protected Integer levelUser;
    @Member(id = 3, type = String.class)
    protected String nameShip;
    /**
     * id is a primitive long, so an instance that never had it set reports 0.
     */
    @Member(id = 1, type = long.class)
    protected long id;
    
    /**
     * Nothing in this class derives nameCutt from name; it holds only what setNameCutt last
     * stored.
     */
    private transient String nameCutt;
    
    /**
     * Starts false, and setVoiceActive is the only way this class changes it.
     */
    private transient boolean voiceActive;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Integer getLevelUser() {
        return levelUser;
    }

    public void setLevelUser(Integer levelUser) {
        this.levelUser = levelUser;
    }

    public Integer getLevelShip() {
        return levelShip;
    }

    public void setLevelShip(Integer levelShip) {
        this.levelShip = levelShip;
    }

    public String getNameShip() {
        return nameShip;
    }

    public void setNameShip(String nameShip) {
        this.nameShip = nameShip;
    }

    public Integer getSpeed() {
        return speed;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    public GameSide getGameSide() {
        return gameSide;
    }

    public void setGameSide(GameSide gameSide) {
        this.gameSide = gameSide;
    }

    public String getNameCutt() {
        return nameCutt;
    }

    public void setNameCutt(String nameCutt) {
        this.nameCutt = nameCutt;
    }

    public boolean isVoiceActive() {
        return voiceActive;
    }

    public void setVoiceActive(boolean voiceActive) {
        this.voiceActive = voiceActive;
    }

    public FightMode getShipType() {
        return shipType;
    }

    public void setShipType(FightMode shipType) {
        this.shipType = shipType;
    }

    /**
     * May return null if setFightsHeld was given null, despite the field's 0 initialiser.
     */
    public Integer getFightsHeld() {
        return fightsHeld;
    }

    public void setFightsHeld(Integer fightsHeld) {
        this.fightsHeld = fightsHeld;
    }

    public Integer getFightsWon() {
        return fightsWon;
    }

    public void setFightsWon(Integer fightsWon) {
        this.fightsWon = fightsWon;
    }

    public Integer getFragsAverage() {
        return fragsAverage;
    }

    public void setFragsAverage(Integer fragsAverage) {
        this.fragsAverage = fragsAverage;
    }

    public Integer getFragsInFight() {
        return fragsInFight;
    }

    public void setFragsInFight(Integer fragsInFight) {
        this.fragsInFight = fragsInFight;
    }

    public Integer getMaxHealth() {
        return maxHealth;
    }

    public void setMaxHealth(Integer maxHealth) {
        this.maxHealth = maxHealth;
    }

    public Integer getDamage() {
        return damage;
    }

    public void setDamage(Integer damage) {
        this.damage = damage;
    }

    public Integer getBoardingHit() {
        return boardingHit;
    }

    public void setBoardingHit(Integer boardingHit) {
        this.boardingHit = boardingHit;
    }

    public Integer getFlexibility() {
        return flexibility;
    }

    public void setFlexibility(Integer flexibility) {
        this.flexibility = flexibility;
    }

    public Boolean getFriend() {
        return friend;
    }

    public void setFriend(Boolean friend) {
        this.friend = friend;
    }

    public int getPing() {
        return ping;
    }

    public void setPing(int ping) {
        this.ping = ping;
    }
    
    public Boolean getAlive() {
        return alive;
    }

    public void setAlive(Boolean alive) {
        this.alive = alive;
    }

    /**
     * Only four of the fields appear in the output; levels, stats, ids and the transient fields
     * are left out.
     */
    @Override
    public String toString() {
        return "PlayerInfo{" +
                "name='" + name + '\'' +
                ", ping=" + ping +
                ", alive=" + alive +
                ", shipType=" + shipType +
                '}';
    }
    
    
}
