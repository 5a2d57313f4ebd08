/*
 * Binds one web-money-item XML element, with required id, price and pearls attributes and an
 * optional bonus. BankWebMoneyResponse lists elements of this type.
 */
package com.talbevan.piratesfight.client.bean.bank;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "web-money-item")
public class BankWebMoneyItem {

    @Attribute(name = "id", required = true)
    private long id;

    @Attribute(name = "price", required = true)
    private int price;

    @Attribute(name = "pearls", required = true)
    private int pearls;

    @Attribute(name = "bonus", required = false)
    private String bonus;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Returns the int field widened to long, while setPearls takes an int, so callers read a long
     * but must store an int.
     */
    public long getPearls() {
        return pearls;
    }

    public void setPearls(int pearls) {
        this.pearls = pearls;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }
}
