/*
 * One node of a progress tree: its position, the good it unlocks, its experience price, status and
 * goods type, with an optional pearl price and condition id. Most values are required attributes;
 * the pearl price and condition id are child elements and stay null when missing. treeID holds the
 * id of the owning Tree.
 */
package com.talbevan.piratesfight.client.bean.progress;

import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "treeItem")
public class TreeItem {
    @Attribute(name = "id", required = true)
    private long id;

    @Attribute(name = "treeID", required = true)
    private long treeID;

    /**
     * x and y hold the raw coordinates as sent; getConvertX and getConvertY derive doubled values
     * from them.
     */
    @Attribute(name = "x", required = true)
    private int x;

    @Attribute(name = "y", required = true)
    private int y;

    @Attribute(name = "goodID", required = true)
    private long goodID;

    @Attribute(name = "experiencePrice", required = true)
    private int experiencePrice;

    @Attribute(name = "status", required = true)
    private TreeItemStatus status;

    @Attribute(name = "goodsType", required = true)
    private GoodsType goodsType;

    /**
     * Boxed so that an absent element reads as null, letting callers tell an item with no pearl
     * price apart from one priced at 0.
     */
    @Element(name = "pearlsPrice", required = false)
    private Integer pearlsPrice;

    @Element(name = "conditionID", required = false)
    private Long conditionID;

    /**
     * A required primitive: reading fails without it, and it is always written.
     */
    @Attribute(name = "shipExperience", required = true)
    private int shipExperience;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }



    public long getTreeID() {
        return treeID;
    }

    public void setTreeID(long treeID) {
        this.treeID = treeID;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public long getGoodID() {
        return goodID;
    }

    public void setGoodID(long goodID) {
        this.goodID = goodID;
    }

    public int getExperiencePrice() {
        return experiencePrice;
    }

    public void setExperiencePrice(int experiencePrice) {
        this.experiencePrice = experiencePrice;
    }

    public TreeItemStatus getStatus() {
        return status;
    }

    public void setStatus(TreeItemStatus status) {
        this.status = status;
    }

    public GoodsType getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(GoodsType goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * Returns twice the stored x; for example, x = 3 gives 6. The value is computed on each call
     * and is never stored or serialized.
     */
    public int getConvertX() {
        return x * 2;
    }

    public int getConvertY() {
        return y * 2;
    }


    public Integer getPearlsPrice() {
        return pearlsPrice;
    }

    public void setPearlsPrice(Integer pearlsPrice) {
        this.pearlsPrice = pearlsPrice;
    }

    public Long getConditionID() {
        return conditionID;
    }

    public void setConditionID(Long conditionID) {
        this.conditionID = conditionID;
    }


}
