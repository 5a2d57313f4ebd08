package com.talbevan.piratesfight.client.bean.fleet;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "accept-invite-response")
public class AcceptInviteResponse {

    /**
     * Required, so every response carries a status; callers switch on it.
     */
    @Attribute(name = "status", required = true)
    private FleetStatus status;

    public FleetStatus getStatus() {
        return status;
    }

    public void setStatus(FleetStatus status) {
        this.status = status;
    }
}
