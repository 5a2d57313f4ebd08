/*
 * Shop operation request, written as a good-item-request element. It names a ship, a goods item
 * and a treeItemId, with a count, a goods category, a currency and a ShopAction for the kind of
 * operation. Every attribute is marked required.
 */
package com.talbevan.piratesfight.client.bean.tabs.market;

import com.talbevan.piratesfight.client.activity.tabs.shop.ShopAction;
import com.talbevan.piratesfight.client.currency.CurrencyType;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "good-item-request")
public class GoodItemRequest {
    /**
     * The ids and count are primitives, so they are always written and go out as 0 if never set.
     */
    @Attribute(name = "shipId", required = true)
    private long shipId;
    @Attribute(name = "goodsId", required = true)
    private long goodsId;
    @Attribute(name = "treeItemId", required = true)
    private long treeItemId;

    @Attribute(name = "count", required = true)
    private int count;
    /**
     * The goods category is sent alongside goodsId rather than looked up from it.
     */
    @Attribute(name = "goodsType", required = true)
    private GoodsType goodsType;

    /**
     * The currency for the operation, given as a CurrencyType.
     */
    @Attribute(name = "moneyType", required = true)
    private CurrencyType moneyType;
    /**
     * The kind of shop operation, given as a ShopAction.
     */
    @Attribute(name = "typeOperation", required = true)
    private ShopAction typeOperation;

    public long getShipId() {
        return shipId;
    }

    public void setShipId(long shipId) {
        this.shipId = shipId;
    }

    public GoodsType getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(GoodsType goodsType) {
        this.goodsType = goodsType;
    }

    public CurrencyType getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(CurrencyType moneyType) {
        this.moneyType = moneyType;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ShopAction getTypeOperation() {
        return typeOperation;
    }

    public void setTypeOperation(ShopAction typeOperation) {
        this.typeOperation = typeOperation;
    }

    public long getTreeItemId() {
        return treeItemId;
    }

    public void setTreeItemId(long treeItemId) {
        this.treeItemId = treeItemId;
    }
}
