/*
 * Links a magic item to a ship, read from a magicToShip element. It holds an optional folder
 * string and a limit, and all three attributes are optional.
 */
package com.talbevan.piratesfight.client.bean.tabs.market;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "magicToShip")
public class MagicToShip implements Serializable {
    @Attribute(name = "magicId", required = false)
    private long magicId;
    @Attribute(name = "folder", required = false)
    private String folder;
    @Attribute(name = "limit", required = false)
    private int limit;
    /**
     * Not annotated, so Simple neither reads nor writes it. It stays 0 until setShipId is called,
     * and it still travels with Java serialization.
     */
    private long shipId;

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public long getMagicId() {
        return magicId;
    }

    public void setMagicId(long magicId) {
        this.magicId = magicId;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public long getShipId() {
        return shipId;
    }

    public void setShipId(long shipId) {
        this.shipId = shipId;
    }
}
