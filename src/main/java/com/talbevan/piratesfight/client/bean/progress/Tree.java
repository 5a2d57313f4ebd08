/*
 * Describes a progress tree laid out with cr rows and cc columns, with its items and links held as
 * nested lists. The tree id and both counts are required; the ship id, description and both lists
 * are optional and stay null when absent. TreeLink entries name items by their ids rather than
 * holding the TreeItem objects.
 */
package com.talbevan.piratesfight.client.bean.progress;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "tree")
public class Tree {

    @Attribute(name = "id", required = true)
    private long id;

    @Attribute(name = "shipID", required = false)
    private Long shipID;

    @Attribute(name = "description", required = false)
    private String description;

    /**
     * The short attribute names cr and cc are the wire format; the Java names countRow and
     * countColumn never appear in the XML.
     */
    @Attribute(name = "cr", required = true)
    private int countRow;

    @Attribute(name = "cc", required = true)
    private int countColumn;

    /**
     * These two lists are typed generically, unlike the raw lists in the other beans, so no cast
     * is needed on their entries.
     */
    @ElementList(name = "treeItems", required = false, type = TreeItem.class)
    private List<TreeItem> treeItems;

    @ElementList(name = "treeLinks", required = false, type = TreeLink.class)
    private List<TreeLink> treeLinks;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<TreeItem> getTreeItems() {
        return treeItems;
    }

    public void setTreeItems(List<TreeItem> treeItems) {
        this.treeItems = treeItems;
    }

    public List<TreeLink> getTreeLinks() {
        return treeLinks;
    }

    public void setTreeLinks(List<TreeLink> treeLinks) {
        this.treeLinks = treeLinks;
    }

    public int getCountRow() {
        return countRow;
    }

    public void setCountRow(int countRow) {
        this.countRow = countRow;
    }

    public int getCountColumn() {
        return countColumn;
    }

    public void setCountColumn(int countColumn) {
        this.countColumn = countColumn;
    }

    public Long getShipID() {
        return shipID;
    }

    public void setShipID(Long shipID) {
        this.shipID = shipID;
    }

    /**
     * Prints every field, including both lists. TreeLink entries show their ids, while TreeItem
     * entries use the default Object form because TreeItem does not override toString.
     */
    @Override
    public String toString() {
        return "Tree{" +
                "id=" + id +
                ", countRow=" + countRow +
                ", countColumn=" + countColumn +
                ", description='" + description +
                ", shipID=" + shipID +
                ", treeItems=" + treeItems +
                ", treeLinks=" + treeLinks +
                '}';
    }
}
