/*
 * One player in a location roster: a name and a GameSide. Both are required attributes of a
 * location-player element, so reading fails if either is missing.
 */
package com.talbevan.piratesfight.client.bean.game;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "location-player")
public class LocationPlayer {
    @Attribute(name = "player-name", required = true)
    protected String playerName;
    @Attribute(name = "game-side", required = true)
    protected GameSide gameSide;

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public GameSide getGameSide() {
        return gameSide;
    }

    public void setGameSide(GameSide gameSide) {
        this.gameSide = gameSide;
    }
}
