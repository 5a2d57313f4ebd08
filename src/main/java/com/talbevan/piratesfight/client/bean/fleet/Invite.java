/*
 * One fleet invitation in compact form: inviter ID, inviter login and message text, each a
 * required attribute of an element named i.
 */
package com.talbevan.piratesfight.client.bean.fleet;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "i")
public class Invite {
    
    /**
     * The short names o, l and m are the attribute names on the wire; a missing one fails parsing.
     */
    @Attribute(name = "o", required = true)
    private long ownerID;

    @Attribute(name = "l", required = true)
    private String ownerLogin;

    @Attribute(name = "m", required = true)
    private String message;

    public long getOwnerID() {
        return ownerID;
    }

    public void setOwnerID(long ownerID) {
        this.ownerID = ownerID;
    }

    public String getOwnerLogin() {
        return ownerLogin;
    }

    public void setOwnerLogin(String ownerLogin) {
        this.ownerLogin = ownerLogin;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    
}
