/*
 * Describes a sail sold in the market, mapped by Simple XML to a sailGoods element. Ship level,
 * hits and ship type are required attributes, while model path and texture are optional and stay
 * null when absent.
 */
package com.talbevan.piratesfight.client.bean.tabs.market;

import com.talbevan.piratesfight.client.currency.FightMode;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "sailGoods")
public class SailGoods extends Goods {

    @Attribute(name = "shipLevel", required = true)
    private int shipLevel;

    @Attribute(name = "hits", required = true)
    private int hits;

    @Attribute(name = "shipType", required = true)
    private FightMode shipType;

    @Attribute(name = "pathModel", required = false)
    private String pathModel;


    /**
     * Reads and writes the attribute named textrure exactly as spelled here, so the XML must use
     * that name for the texture to load.
     */
    @Attribute(name = "textrure", required = false)
    private String texture;

    /**
     * Simple XML uses this no-argument constructor to create instances before filling the
     * annotated fields.
     */
    public SailGoods() {
    }

    public int getShipLevel() {
        return shipLevel;
    }

    public void setShipLevel(int shipLevel) {
        this.shipLevel = shipLevel;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public FightMode getShipType() {
        return shipType;
    }

    public void setShipType(FightMode shipType) {
        this.shipType = shipType;
    }

    public String getPathModel() {
        return pathModel;
    }

    public void setPathModel(String pathModel) {
        this.pathModel = pathModel;
    }

    public String getTexture() {
        return texture;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }
}
