/*
 * Maps the af-request XML element, which has two required attributes: t for the location type and
 * s for the interrupt flag. Because interrupt is a boxed Boolean it can be null in memory, and
 * toString prints both fields.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.talbevan.piratesfight.client.bean.LocationType;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "af-request")
public class AutoFightRequest {

    @Attribute(name = "t", required = true)
    protected LocationType locationType;

    @Attribute(name = "s", required = true)
    protected Boolean interrupt;

    public LocationType getLocationType() {
        return locationType;
    }

    public void setLocationType(LocationType locationType) {
        this.locationType = locationType;
    }

    public Boolean getInterrupt() {
        return interrupt;
    }

    public void setInterrupt(Boolean interrupt) {
        this.interrupt = interrupt;
    }

    @Override
    public String toString() {
        return "AutoFightRequest{" +
                "locationType=" + locationType +
                ", interrupt=" + interrupt +
                '}';
    }
}
