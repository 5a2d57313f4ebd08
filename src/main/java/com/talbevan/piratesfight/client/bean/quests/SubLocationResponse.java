/*
 * Maps "sublocation-response" to a required "open" flag, an optional "finished" integer and an
 * optional untyped list of SubLocationInfo elements under "sublocations".
 */
package com.talbevan.piratesfight.client.bean.quests;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "sublocation-response")
public class SubLocationResponse {

    /**
     * With no required flag, Simple XML treats "open" as required, so reading fails without it. As
     * a primitive it is false until set.
     */
    @Attribute(name = "open")
    private boolean open;

    @Attribute(name = "finished", required = false)
    private Integer finished;

    @ElementList(name = "sublocations", type = SubLocationInfo.class, required = false)
    private List subLocations;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public Integer getFinished() {
        return finished;
    }

    public void setFinished(Integer finished) {
        this.finished = finished;
    }

    public List getSubLocations() {
        return subLocations;
    }

    public void setSubLocations(List subLocations) {
        this.subLocations = subLocations;
    }
}
