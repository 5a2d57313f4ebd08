/*
 * Asks for the players in one location, identified by a base location id and a LocationType. It is
 * serialized as a location-player-list-request element.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.talbevan.piratesfight.client.bean.LocationType;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "location-player-list-request")
public class LocationPlayerListRequest {
    /**
     * Both attributes are marked required, so XML produced from this object is expected to carry
     * both values. A null boxed id cannot meet that.
     */
    @Attribute(name = "base-location-id", required = true)
    private Long baseLocationId;
    @Attribute(name = "location-type", required = true)
    private LocationType locationType;

    public Long getBaseLocationId() {
        return baseLocationId;
    }

    public void setBaseLocationId(Long baseLocationId) {
        this.baseLocationId = baseLocationId;
    }

    public LocationType getLocationType() {
        return locationType;
    }

    public void setLocationType(LocationType locationType) {
        this.locationType = locationType;
    }
}
