/*
 * Maps the async-fleet-response XML element through Simple XML annotations into an optional Fleet
 * and an optional FleetStatus, with plain accessors and no other logic.
 */
package com.talbevan.piratesfight.client.bean.fleet;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Результат может не содержать xml-объект флота.
 */
@Root(name = "async-fleet-response")
public class AsyncFleetResponse {

    @Element(name = "fleet", required = false, type = Fleet.class)
    private Fleet fleet;
    /**
     * The status attribute is optional too, so when it is missing the field stays null and callers
     * must check it as well as the fleet.
     */
    @Attribute(name = "status", required = false)
    private FleetStatus status;

    public Fleet getFleet() {
        return fleet;
    }

    public void setFleet(Fleet fleet) {
        this.fleet = fleet;
    }

    public FleetStatus getStatus() {
        return status;
    }

    public void setStatus(FleetStatus status) {
        this.status = status;
    }
}
