/*
 * Reply that Simple XML reads from a qiwi-response element; its status attribute is required, so a
 * reply without it fails to deserialise.
 */
package com.talbevan.piratesfight.client.bean.bank;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "qiwi-response")
public class QiwiResponse {

    /**
     * Must be the name of a QIWIResult constant.
     */
    @Attribute(name = "status", required = true)
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
