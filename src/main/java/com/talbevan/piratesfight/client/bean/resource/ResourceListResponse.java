/*
 * Maps "resource-list-response" to an untyped list of ResourceFile elements under "rl". The list
 * is required, so reading a response without it fails.
 */
package com.talbevan.piratesfight.client.bean.resource;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "resource-list-response")
public class ResourceListResponse {

    @ElementList(name = "rl", type = ResourceFile.class, required = true)
    private List resourceLists;

    public List getResourceList() {
        return resourceLists;
    }

    public void setResourceList(List resourceLists) {
        this.resourceLists = resourceLists;
    }
}
