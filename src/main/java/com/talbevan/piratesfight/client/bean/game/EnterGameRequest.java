/*
 * Maps an enter-game request to and from XML with the Simple XML framework: root
 * enter-game-request holds a required location-id element and an optional map-id element, while
 * the game side (attribute s) and two Boolean flags are optional attributes.
 */
package com.talbevan.piratesfight.client.bean.game;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "enter-game-request")
public class EnterGameRequest {
    @Element(name = "location-id", required = true)
    protected long locationID;
    @Element(name = "map-id", required = false)
    protected Long mapID;
    @Attribute(name = "s", required = false)
    protected GameSide gameSide;
    /**
     * Both flags are Boolean, not boolean, so null stays distinct from false; callers must check
     * for null before unboxing.
     */
    @Attribute(name = "enterBlockShip", required = false)
    private Boolean enterBlockShip;
    @Attribute(name = "reEnterPvE", required = false)
    private Boolean reEnterPvE;

    public Long getMapID() {
        return mapID;
    }

    public void setMapID(final Long mapID) {
        this.mapID = mapID;
    }

    /**
     * This boxes the primitive field, so unlike getMapID it never returns null; an unset ID reads
     * as 0.
     */
    public Long getLocationID() {
        return locationID;
    }

    /**
     * Takes a primitive, so an int literal such as 0 can be passed; a null Long argument throws
     * NullPointerException when it is unboxed at the call.
     */
    public void setLocationID(final long locationID) {
        this.locationID = locationID;
    }

    public GameSide getGameSide() {
        return gameSide;
    }

    public void setGameSide(final GameSide gameSide) {
        this.gameSide = gameSide;
    }

    public Boolean getEnterBlockShip() {
        return enterBlockShip;
    }

    public void setEnterBlockShip(Boolean enterBlockShip) {
        this.enterBlockShip = enterBlockShip;
    }

    public Boolean getReEnterPvE() {
        return reEnterPvE;
    }

    public void setReEnterPvE(Boolean reEnterPvE) {
        this.reEnterPvE = reEnterPvE;
    }
}
