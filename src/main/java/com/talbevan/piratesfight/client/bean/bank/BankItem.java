/*
 * Binds one bank-item XML element. Unlike the commerce, SMS and web-money items, it reads its
 * values from child elements rather than attributes: id, pearls, price, an id taken from the gc
 * element, and an optional bonus.
 */
package com.talbevan.piratesfight.client.bean.bank;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "bank-item")
public class BankItem {

    @Element(name = "id", required = true)
    private long id;

    @Element(name = "pearls", required = true)
    private int pearls;

    @Element(name = "price", required = true)
    private int price;

    /**
     * The XML name gc is fixed by the annotation, so renaming the field or its accessors does not
     * change what is read or written.
     */
    @Element(name = "gc", required = true)
    private String googleCheckoutID;

    @Element(name = "bonus", required = false)
    private String bonus;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getPearls() {
        return pearls;
    }

    public void setPearls(int pearls) {
        this.pearls = pearls;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getGoogleCheckoutID() {
        return googleCheckoutID;
    }

    public void setGoogleCheckoutID(String googleCheckoutID) {
        this.googleCheckoutID = googleCheckoutID;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }
}
