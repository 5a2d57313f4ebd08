package com.talbevan.piratesfight.client.bean.resource;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Names the resource folder, the one sent back in ResourceListRequest.
 */
@Root(name = "resource-response")
public class ResourceResponse {

    @Element(name = "resource", required = true)
    private String resource;

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }
}
