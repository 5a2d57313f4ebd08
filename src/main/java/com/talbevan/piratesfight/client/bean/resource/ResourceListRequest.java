/*
 * Maps "resource-list-request". Simple XML treats the "resource" element as required by default,
 * while "version" and "ts" are optional Integers that are left out when null.
 */
package com.talbevan.piratesfight.client.bean.resource;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "resource-list-request")
public class ResourceListRequest {

    @Element(name = "resource")
    private String resource;


    @Element(name = "version", required = false)
    private Integer version;

    /**
     * The XML name "ts" differs from the field name textureFormats.
     */
    @Element(name = "ts", required = false)
    private Integer textureFormats;

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public Integer getTextureFormats() {
        return textureFormats;
    }

    public void setTextureFormats(Integer textureFormats) {
        this.textureFormats = textureFormats;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
