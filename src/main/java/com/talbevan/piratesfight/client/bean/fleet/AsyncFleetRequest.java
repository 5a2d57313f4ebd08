/*
 * A fleet request whose only content is the forcedLoad flag.
 */
package com.talbevan.piratesfight.client.bean.fleet;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "async-fleet-request")
public class AsyncFleetRequest {

    /**
     * An element, as in FleetActionRequest. Reads false when absent.
     */
    @Element(name = "forcedLoad", required = false)
    private boolean forcedLoad;

    /**
     * Because the field is a primitive boolean, it is always written as the text "true" or
     * "false", even when never set.
     */
    public boolean isForcedLoad() {
        return forcedLoad;
    }

    public void setForcedLoad(boolean forcedLoad) {
        this.forcedLoad = forcedLoad;
    }
}
