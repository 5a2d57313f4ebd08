/*
 * Holds the LocationPlayer entries of a roster reply, read from a location-players element of
 * location-player children.
 */
package com.talbevan.piratesfight.client.bean.game;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "location-player-list-response")
public class LocationPlayerListResponse {
    /**
     * Starts as an empty raw list, so callers see an empty list rather than null when nothing has
     * been assigned.
     */
    @ElementList(name = "location-players", entry = "location-player", type = LocationPlayer.class, required = false)
    public List locationPlayers = new ArrayList();

    public List getLocationPlayers() {
        return locationPlayers;
    }

    public void setLocationPlayers(List locationPlayers) {
        this.locationPlayers = locationPlayers;
    }
}
