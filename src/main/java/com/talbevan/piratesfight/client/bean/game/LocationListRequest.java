/*
 * Asks for the locations of a given integer type, optionally narrowed to one map, serialized as a
 * location-list-request element.
 */
package com.talbevan.piratesfight.client.bean.game;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "location-list-request")
public class LocationListRequest {
    @Attribute(name = "type", required = true)
    protected int type;

    /**
     * Boxed so it can be null, in which case the optional map-id attribute is left out of the
     * written XML.
     */
    @Attribute(name = "map-id", required = false)
    protected Long mapID;

    public Long getMapID() {
        return mapID;
    }

    public void setMapID(Long mapID) {
        this.mapID = mapID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
