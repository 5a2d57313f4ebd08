/*
 * Market item for armor, read from an armorGoods element. It adds five attributes to the shared
 * Goods ones: ship level, hits, ship type, model path and armoring. All five are required, so a
 * document missing any of them fails to parse.
 */
package com.talbevan.piratesfight.client.bean.tabs.market;

import com.talbevan.piratesfight.client.currency.FightMode;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "armorGoods")
public class ArmorGoods extends Goods {


    @Attribute(name = "shipLevel", required = true)
    private int shipLevel;

    @Attribute(name = "hits", required = true)
    private int hits;

    /**
     * Held as a FightMode rather than text, so the attribute value must convert to that type.
     */
    @Attribute(name = "shipType", required = true)
    private FightMode shipType;

    @Attribute(name = "pathModel", required = true)
    private String pathModel;

    /**
     * Kept as raw text; Goods also carries a separate optional mArmoring string.
     */
    @Attribute(name = "armoring", required = true)
    private String armoring;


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


    public String getArmoring() {
        return armoring;
    }

    public void setArmoring(String armoring) {
        this.armoring = armoring;
    }
}
