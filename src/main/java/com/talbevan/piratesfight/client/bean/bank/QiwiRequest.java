/*
 * Binds the qiwi-request XML element, a compact request that names an item id and a phone number
 * through the one-letter attributes i and p. Both are required, so a read fails without either.
 */
package com.talbevan.piratesfight.client.bean.bank;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "qiwi-request")
public class QiwiRequest {

    @Attribute(name = "i", required = true)
    private long itemID;

    @Attribute(name = "p", required = true)
    private String phone;

    public long getItemID() {
        return itemID;
    }

    public void setItemID(long itemID) {
        this.itemID = itemID;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
