/*
 * Describes the bank-commerce-request XML element: a required request type enum plus an optional
 * item id and phone number. Simple XML reads and writes it through the annotated fields.
 */
package com.talbevan.piratesfight.client.bean.bank;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "bank-commerce-request")
public class BankCommerceRequest {

    /**
     * The enum is carried as an attribute value, and reading fails when requestType is absent.
     */
    @Attribute(name = "requestType", required = true)
    private BankCommerceRequestType bankCommerceRequestType;

    /**
     * Optional attribute on a primitive long, so the field stays 0 when itemID is absent on read.
     */
    @Attribute(name = "itemID", required = false)
    private long itemID;

    @Attribute(name = "phoneNumber", required = false)
    private String phoneNumber;

    public BankCommerceRequestType getBankCommerceRequestType() {
        return bankCommerceRequestType;
    }

    public void setBankCommerceRequestType(BankCommerceRequestType bankCommerceRequestType) {
        this.bankCommerceRequestType = bankCommerceRequestType;
    }

    public long getItemID() {
        return itemID;
    }

    public void setItemID(long itemID) {
        this.itemID = itemID;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
