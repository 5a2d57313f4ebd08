package com.talbevan.piratesfight.client.bean.quests;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A location chip on the map. Its title names the location in a SubLocationRequest.
 */
@Root(name = "chip")
public class ChipOnMap {

    @Attribute(name = "title", required = true)
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
