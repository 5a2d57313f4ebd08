/*
 * Simple XML bean for a "fleetInfo" element that carries two optional boolean attributes about the
 * player's fleet membership and ownership.
 */
package com.talbevan.piratesfight.client.bean.client;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "fleetInfo")
public class FleetInfo implements Serializable {

    /**
     * Both attributes are optional, so a missing attribute leaves the field false.
     */
    @Attribute(name = "isInFleet", required = false)
    private boolean isInFleet;

    @Attribute(name = "isOwner", required = false)
    private boolean isOwner;

    public boolean isInFleet() {
        return isInFleet;
    }

    public void setInFleet(boolean isInFleet) {
        this.isInFleet = isInFleet;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setOwner(boolean isOwner) {
        this.isOwner = isOwner;
    }
}
