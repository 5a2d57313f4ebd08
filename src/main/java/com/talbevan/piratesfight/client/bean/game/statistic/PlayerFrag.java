/*
 * Per-player tallies for one match: kills, deaths, damage, carried and items, several money and
 * experience figures, plus awards, drops and a GameSide. The inc and Plus methods add to counters
 * during play, while setters overwrite them. rating, repairCost and language are transient and
 * have no @Member tag, so they stay outside the numbered members that every other field carries.
 */
package com.talbevan.piratesfight.client.bean.game.statistic;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.piratesfight.client.bean.game.GameSide;

import java.util.List;

@Entity
public class PlayerFrag {

    @Member(id = 1, type = String.class)
    private String player;

    @Member(id = 2, type = int.class)
    private int frag;

    @Member(id = 3, type = int.class)
    private int dead;

    @Member(id = 4, type = int.class)
    private int damage;

    @Member(id = 5, type = int.class)
    private int carried;

    @Member(id = 6, type = int.class)
    private int item;
    /**
     * Boxed so it can be absent; getMoney turns a null here into 0.
     */
    @Member(id = 7, type = Integer.class)
    private Integer money;
    @Member(id = 8, type = float.class)
    private float moneyPVP;
    @Member(id = 9, type = int.class)
    private int experience;
    @Member(id = 10, type = int.class)
    private int lastQuestMoney;
    @Member(id = 11, type = int.class)
    private int lastQuestExperience;
    /**
     * awards and drops have no initializer and stay null until set.
     */
    @Member(id = 12, type = Award.class)
    private List<Award> awards;
    @Member(id = 13, type = Drop.class)
    public List<Drop> drops;
    @Member(id = 14, type = GameSide.class)
    private GameSide gameSide;
    @Member(id = 15, type = int.class)
    private int realMoney;
	
    private transient int rating;
    
    private transient int repairCost;
    private transient String language;
    
    public PlayerFrag() {
    }

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public int getFrag() {
        return frag;
    }

    public void setFrag(int frag) {
        this.frag = frag;
    }

    public int getDead() {
        return dead;
    }

    public void setDead(int dead) {
        this.dead = dead;
    }

    public int getDamage() {
        return damage;
    }

    public void setDamage(int damage) {
        this.damage = damage;
    }

    public int getCarried() {
        return carried;
    }

    public void setCarried(int carried) {
        this.carried = carried;
    }

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }

    /**
     * The live awards list is returned, or null if it was never set.
     */
    public List<Award> getAwards() {
        return awards;
    }

    public void setAwards(List<Award> awards) {
        this.awards = awards;
    }

    /**
     * Each call adds one, with no upper bound.
     */
    public void incFrag() {
        frag++;
    }

    public void incDead() {
        dead++;
    }

    /**
     * Adds the given amount, so a negative amount lowers the total.
     */
    public void damagePlus(int damage) {
        this.damage += damage;
    }

    public void carriedPlus(int carried) {
        this.carried += carried;
    }

    public void incItem() {
        item++;
    }

    /**
     * Stores 0 in place of a null money, so this getter never returns null. After setMoney(null),
     * getMoney() returns 0 and the field now holds 0.
     */
    public Integer getMoney() {
        if (money == null) {
            money = 0;
        }
        return money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    public float getMoneyPVP() {
        return moneyPVP;
    }

    /**
     * Keeps a float running total, so many small additions can gather rounding error.
     */
    public void incMoneyPVP(float money) {
        this.moneyPVP += money;
    }

    public void setMoneyPVP(float moneyPVP) {
        this.moneyPVP = moneyPVP;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getLastQuestMoney() {
        return lastQuestMoney;
    }

    public void setLastQuestMoney(int lastQuestMoney) {
        this.lastQuestMoney = lastQuestMoney;
    }

    public int getLastQuestExperience() {
        return lastQuestExperience;
    }

    public void setLastQuestExperience(int lastQuestExperience) {
        this.lastQuestExperience = lastQuestExperience;
    }

    /**
     * Returns the field itself, which callers can also reach directly because drops is public.
     */
    public List<Drop> getDrops() {
        return drops;
    }

    public void setDrops(List<Drop> drops) {
        this.drops = drops;
    }

	public GameSide getGameSide() {
		return gameSide;
	}

	public void setGameSide(GameSide gameSide) {
		this.gameSide = gameSide;
	}

	public int getRepairCost() {
		return repairCost;
	}

	public void setRepairCost(int repairCost) {
		this.repairCost = repairCost;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public int getRealMoney() {
		return realMoney;
	}

	public void setRealMoney(int realMoney) {
		this.realMoney = realMoney;
	}

	/**
	 * Adds to the current value: 10 followed by addRealMoney(5) gives 15.
	 */
	public void addRealMoney(int realMoney) {
		this.realMoney += realMoney;
	}

	public int getRating() {
		return rating;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}
	
}
