/*
 * Sends the screen size as the required width and height attributes of resource-request;
 * ResourceResponse carries the folder name back.
 */
package com.talbevan.piratesfight.client.bean.resource;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Asks which resource folder suits a screen of this size.
 */
@Root(name = "resource-request")
public class ResourceRequest {

    /**
     * Required, but as an int it is always written, so an unset size goes out as 0.
     */
    @Attribute(name = "width", required = true)
    private int width;

    @Attribute(name = "height", required = true)
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
