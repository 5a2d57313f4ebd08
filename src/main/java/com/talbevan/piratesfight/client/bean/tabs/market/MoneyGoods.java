package com.talbevan.piratesfight.client.bean.tabs.market;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Game coins sold for pearls or money. Everything but coins comes from Goods.
 */
@Root(name = "moneyGoods")
public class MoneyGoods extends Goods {

    @Attribute(name = "coins", required = false)
    private int coins;

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }
}
