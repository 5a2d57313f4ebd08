package com.talbevan.piratesfight.client.bean.support;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "support-send-request")
public class SupportSendRequest {

    /**
     * An element, not an attribute, so line breaks in the question survive.
     */
    @Element(name = "supportText", required = true)
    private String supportText;

    public String getSupportText() {
        return supportText;
    }

    public void setSupportText(String supportText) {
        this.supportText = supportText;
    }
}
