package com.talbevan.piratesfight.client.bean.bank;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Asks for the price list in one currency ("USD" for Google Play, "RUR" for QIWI).
 */
@Root(name = "bank-item-request")
public class BankItemRequest {

    @Attribute(name = "currency", required = true)
    private String currency;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
