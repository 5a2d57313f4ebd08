/*
 * Holds a player's counters, read from a "statistic" XML element by the Simple XML framework. Each
 * int field is bound to one attribute of that element. The getters and setters only read and write
 * their own field, with no checks and no derived values. Every attribute is marked required, so an
 * element that lacks any of them fails to deserialize rather than leaving that field at 0.
 */
package com.talbevan.piratesfight.client.bean.game.statistic;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The element name and the attribute names below form the XML contract. Renaming a Java field
 * leaves the XML untouched, while editing a name value changes which attribute is read. The class
 * is Serializable and all its fields are primitive ints, so Java serialization writes every one of
 * them.
 */
@Root(name = "statistic")
public class Statistic implements Serializable {

    @Attribute(name = "level", required = true)
    private int level;

    @Attribute(name = "experience", required = true)
    private int experience;

    /**
     * Attribute names mix hyphens and underscores, as in "experience-next" and "max_experience",
     * so each must be copied exactly as written here.
     */
    @Attribute(name = "experience-next", required = true)
    private int experienceNext;

    @Attribute(name = "max_experience", required = true)
    private int maxExperience;

    @Attribute(name = "quests", required = true)
    private int quests;

    /**
     * Java names and XML names differ here: countWinMaps and countLoseMaps are bound to "win_maps"
     * and "lose_maps".
     */
    @Attribute(name = "win_maps", required = true)
    private int countWinMaps;

    @Attribute(name = "lose_maps", required = true)
    private int countLoseMaps;

    @Attribute(name = "frags_pve", required = true)
    private int fragsPVE;

    @Attribute(name = "died_pve", required = true)
    private int diedPVE;

    @Attribute(name = "money_pve", required = true)
    private int moneyPVE;

    @Attribute(name = "frags_pvp", required = true)
    private int fragsPVP;

    @Attribute(name = "died_pvp", required = true)
    private int diedPVP;

    @Attribute(name = "money_pvp", required = true)
    private int moneyPVP;

    @Attribute(name = "max_frags_pvp", required = true)
    private int maxFragsPVP;

    @Attribute(name = "damage", required = true)
    private int damage;

    @Attribute(name = "max_damage", required = true)
    private int maxDamage;

    /**
     * Setters accept any int, including zero and negatives. Nothing ties experience to
     * experienceNext or maxExperience, so any relation between them comes only from the data read.
     */
    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getExperienceNext() {
        return experienceNext;
    }

    public void setExperienceNext(int experienceNext) {
        this.experienceNext = experienceNext;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCountWinMaps() {
        return countWinMaps;
    }

    public void setCountWinMaps(int countWinMaps) {
        this.countWinMaps = countWinMaps;
    }

    public int getCountLoseMaps() {
        return countLoseMaps;
    }

    public void setCountLoseMaps(int countLoseMaps) {
        this.countLoseMaps = countLoseMaps;
    }

    public int getQuests() {
        return quests;
    }

    public void setQuests(int quests) {
        this.quests = quests;
    }

    public int getFragsPVE() {
        return fragsPVE;
    }

    public void setFragsPVE(int fragsPVE) {
        this.fragsPVE = fragsPVE;
    }

    public int getDiedPVE() {
        return diedPVE;
    }

    public void setDiedPVE(int diedPVE) {
        this.diedPVE = diedPVE;
    }

    public int getMoneyPVE() {
        return moneyPVE;
    }

    public void setMoneyPVE(int moneyPVE) {
        this.moneyPVE = moneyPVE;
    }

    public int getFragsPVP() {
        return fragsPVP;
    }

    public void setFragsPVP(int fragsPVP) {
        this.fragsPVP = fragsPVP;
    }

    public int getDiedPVP() {
        return diedPVP;
    }

    public void setDiedPVP(int diedPVP) {
        this.diedPVP = diedPVP;
    }

    public int getMoneyPVP() {
        return moneyPVP;
    }

    public void setMoneyPVP(int moneyPVP) {
        this.moneyPVP = moneyPVP;
    }

    public int getMaxFragsPVP() {
        return maxFragsPVP;
    }

    public void setMaxFragsPVP(int maxFragsPVP) {
        this.maxFragsPVP = maxFragsPVP;
    }

    public int getDamage() {
        return damage;
    }

    public void setDamage(int damage) {
        this.damage = damage;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public void setMaxDamage(int maxDamage) {
        this.maxDamage = maxDamage;
    }

    /**
     * This accessor pair sits last although its field is declared fourth. Simple XML binds by
     * annotation and XML attribute order carries no meaning, so the order of members in this class
     * does not affect parsing.
     */
    public int getMaxExperience() {
        return maxExperience;
    }

    public void setMaxExperience(int maxExperience) {
        this.maxExperience = maxExperience;
    }
}
