/*
 * Wraps a list of LocationInfo entries, read from a locations element whose children are
 * location-info elements.
 */
package com.talbevan.piratesfight.client.bean.game;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "location-list-response")
public class LocationListResponse {
    /**
     * Has no initializer, so it is null until set or filled from XML. The list is optional in the
     * input.
     */
    @ElementList(name = "locations", entry = "location-info", type = LocationInfo.class, required = false)
    public List<LocationInfo> locations;

    public List<LocationInfo> getLocations() {
        return locations;
    }

    public void setLocations(List<LocationInfo> locations) {
        this.locations = locations;
    }
}
