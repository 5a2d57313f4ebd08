/*
 * A link in a progress tree with its own required id and optional from and to item ids, which are
 * null when absent.
 */
package com.talbevan.piratesfight.client.bean.progress;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "treeLink")
public class TreeLink {

    @Attribute(name = "id", required = true)
    private long id;

    /**
     * from and to hold TreeItem ids as plain numbers; this class does not check that those items
     * exist in the same Tree.
     */
    @Attribute(name = "from", required = false)
    private Long fromTreeItemID;

    @Attribute(name = "to", required = false)
    private Long toTreeItemID;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long getFromTreeItemID() {
        return fromTreeItemID;
    }

    public void setFromTreeItemID(Long fromTreeItemID) {
        this.fromTreeItemID = fromTreeItemID;
    }

    public Long getToTreeItemID() {
        return toTreeItemID;
    }

    public void setToTreeItemID(Long toTreeItemID) {
        this.toTreeItemID = toTreeItemID;
    }

    /**
     * Prints the id and both endpoint ids, showing null for an absent endpoint.
     */
    @Override
    public String toString() {
        return "TreeLink{" +
                "id=" + id +
                ", fromTreeItemID=" + fromTreeItemID +
                ", toTreeItemID=" + toTreeItemID +
                '}';
    }
}
