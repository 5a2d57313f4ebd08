/*
 * Parses a market-response document into one mixed list of goods. A Simple XML union picks the
 * Goods subclass for each child from its element name. strict is false, so unknown elements and
 * attributes are skipped instead of failing the parse.
 */
package com.talbevan.piratesfight.client.bean.tabs.market;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;
import org.simpleframework.xml.Root;

@Root(name = "market-response", strict = false)
public class MarketListResponse {

    /**
     * Each entry maps an element name to a class; for example, a cannonGoods child becomes
     * CannonGoods and a moneyGoods child becomes MoneyGoods. Every entry is inline and optional,
     * so the children sit directly under market-response.
     */
    @ElementListUnion({
            @ElementList(entry = "armorGoods", inline = true, required = false, type = ArmorGoods.class),
            @ElementList(entry = "cannonGoods", inline = true, required = false, type = CannonGoods.class),
            @ElementList(entry = "cannonBallGoods", inline = true, required = false, type = CannonBallGoods.class),
            @ElementList(entry = "pirateGoods", inline = true, required = false, type = PirateGoods.class),
            @ElementList(entry = "shipGoods", inline = true, required = false, type = ShipGoods.class),
            @ElementList(entry = "sailGoods", inline = true, required = false, type = SailGoods.class),
            @ElementList(entry = "magicGoods", inline = true, required = false, type = MagicGoods.class),
            @ElementList(entry = "moneyGoods", inline = true, required = false, type = MoneyGoods.class)
    })
    @ElementList(inline = true, name = "good", required = false, type = Goods.class)
    List goodList;

    /**
     * Returns the raw list, which is null when no goods arrive. Callers tell the items apart by
     * runtime class or by getGoodsType.
     */
    public List getGoodList() {
        return goodList;
    }

    public void setGoodList(List goodList) {
        this.goodList = goodList;
    }

}
