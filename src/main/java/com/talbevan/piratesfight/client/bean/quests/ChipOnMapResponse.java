/*
 * Maps the Simple XML element "chip-on-map-response" onto an untyped list whose items are read as
 * ChipOnMap elements under "chips".
 */
package com.talbevan.piratesfight.client.bean.quests;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "chip-on-map-response")
public class ChipOnMapResponse {

    /**
     * Optional and without an initializer, so chipList stays null when "chips" is missing.
     */
    @ElementList(name = "chips", type = ChipOnMap.class, required = false)
    private List chipList;

    public List getChipList() {
        return chipList;
    }

    public void setChipList(List chipList) {
        this.chipList = chipList;
    }
}
