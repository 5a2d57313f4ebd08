/*
 * Per-match deathmatch summary: a location type, one PlayerFrag per player in a list, a repair
 * cost and a GameSide. playerFrags starts as an empty ArrayList and myGameSide as GameSide.PLAYER,
 * so a new object needs no setup before frags are added.
 */
package com.talbevan.piratesfight.client.bean.game.statistic;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.piratesfight.client.bean.game.GameSide;

import java.util.ArrayList;
import java.util.List;

@Entity
public class PVPDeathMatchStatistic {

    @Member(id = 1, type = String.class)
    private String typeLocation;
    @Member(id = 2, type = PlayerFrag.class)
    public List<PlayerFrag> playerFrags = new ArrayList<>();
    /**
     * Boxed, so it stays null until set.
     */
    @Member(id = 3, type = Integer.class)
    private Integer repairCost;
    @Member(id = 4, type = GameSide.class)
    private GameSide myGameSide = GameSide.PLAYER;

    /**
     * Returns the held list itself as a raw List, so adding to it changes this statistic.
     */
    public List getPlayerFrags() {
        return playerFrags;
    }

    /**
     * Replaces the list object; a null argument leaves playerFrags null, and the getter then
     * returns null.
     */
    public void setPlayerFrags(List playerFrags) {
        this.playerFrags = playerFrags;
    }

    public String getTypeLocation() {
        return typeLocation;
    }

    public void setTypeLocation(String typeLocation) {
        this.typeLocation = typeLocation;
    }

    public Integer getRepairCost() {
        return repairCost;
    }

    public void setRepairCost(Integer repairCost) {
        this.repairCost = repairCost;
    }

    public GameSide getMyGameSide() {
        return myGameSide;
    }

    public void setMyGameSide(GameSide myGameSide) {
        this.myGameSide = myGameSide;
    }
}
