/*
 * Invites the player named by receiverID. The request may carry a message for the receiver.
 */
package com.talbevan.piratesfight.client.bean.fleet;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "send-invite-request")
public class SendInviteRequest {

    /**
     * Required and primitive, so it is always written, as 0 if never set.
     */
    @Attribute(name = "receiverID", required = true)
    private long receiverID;

    /**
     * Optional; the invite text shown to the receiver (Invite "m").
     */
    @Attribute(name = "message", required = false)
    private String message;

    public long getReceiverID() {
        return receiverID;
    }

    public void setReceiverID(long receiverID) {
        this.receiverID = receiverID;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
