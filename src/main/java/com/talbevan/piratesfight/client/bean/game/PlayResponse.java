/*
 * Returns the id of the location to play in, carried as a required locID child element rather than
 * an attribute.
 */
package com.talbevan.piratesfight.client.bean.game;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "play-response")
public class PlayResponse {
    @Element(name = "locID", required = true)
    private long locationID;

    public long getLocationID() {
        return locationID;
    }

    public void setLocationID(long locationID) {
        this.locationID = locationID;
    }
}
