/*
 * Binds a support-send-response element, made of an optional supportStatus attribute and an
 * optional nested support element read as a SupportMessage.
 */
package com.talbevan.piratesfight.client.bean.support;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "support-send-response")
public class SupportSendResponse {

    /**
     * Null when the attribute is missing, since no default is assigned.
     */
    @Attribute(name = "supportStatus", required = false)
    private SupportStatus supportStatus;

    /**
     * Read from a child element named support, not from an attribute, and left null when that
     * child is missing.
     */
    @Element(name = "support", required = false, type = SupportMessage.class)
    private SupportMessage supportMessage;                                       //новый тикет

    public SupportStatus getSupportStatus() {
        return supportStatus;
    }

    public void setSupportStatus(SupportStatus supportStatus) {
        this.supportStatus = supportStatus;
    }

    public SupportMessage getSupportMessage() {
        return supportMessage;
    }

    public void setSupportMessage(SupportMessage supportMessage) {
        this.supportMessage = supportMessage;
    }


}
