package com.talbevan.piratesfight.client.bean.fleet;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Names the invite by the ID of the fleet owner who sent it.
 */
@Root(name = "accept-invite-request")
public class AcceptInviteRequest {

    @Attribute(name = "ownerID", required = true)
    private long ownerID;

    public long getOwnerID() {
        return ownerID;
    }

    public void setOwnerID(long ownerID) {
        this.ownerID = ownerID;
    }
}
