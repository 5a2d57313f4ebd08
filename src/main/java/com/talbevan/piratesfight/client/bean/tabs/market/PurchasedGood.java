/*
 * Pairs a goods category with a goods id, read from a purchasedGood element. Both attributes are
 * optional, so a missing one leaves goodsType null or goodID 0.
 */
package com.talbevan.piratesfight.client.bean.tabs.market;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "purchasedGood")
public class PurchasedGood implements Serializable {
    @Attribute(name = "goodsType", required = false)
    private GoodsType goodsType;
    @Attribute(name = "goodID", required = false)
    private long goodID;

    public GoodsType getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(GoodsType goodsType) {
        this.goodsType = goodsType;
    }

    public long getGoodID() {
        return goodID;
    }

    public void setGoodID(long goodID) {
        this.goodID = goodID;
    }
}
