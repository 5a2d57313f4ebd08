package com.talbevan.piratesfight.client.bean.chat;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A message delivered with the client data and shown in a popup. Part of the Serializable
 * ClientData, so it is Serializable too. ClientDataHandler reads each "pM" element's "m" attribute.
 */
@Root(name = "pM")
public class PrivateMessage implements Serializable {

    @Attribute(name = "m", required = false)
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
