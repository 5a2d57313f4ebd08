/*
 * Request bean that the Simple XML framework writes as a sublocation-request element; its one
 * value is a location title, such as the one a ChipOnMap carries.
 */
package com.talbevan.piratesfight.client.bean.quests;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Asks for the sublocations of the location with the given title.
 */
@Root(name = "sublocation-request")
public class SubLocationRequest {

    /**
     * Optional, so a request with a null title can be written without the attribute.
     */
    @Attribute(name = "title", required = false)
    private String title;

    public SubLocationRequest() {
    }

    public SubLocationRequest(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
