/*
 * Maps one commerce-item XML element to a bean through Simple XML: an item's id, price and pearl
 * count as required attributes, plus an optional bonus string. BankCommerceResponse carries a list
 * of these.
 */
package com.talbevan.piratesfight.client.bean.bank;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "commerce-item")
public class BankCommerceItem {

    /**
     * Because id, price and pearls are required, Simple XML rejects a commerce-item element that
     * lacks any of them instead of leaving the field at zero.
     */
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

    public int getPearls() {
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
