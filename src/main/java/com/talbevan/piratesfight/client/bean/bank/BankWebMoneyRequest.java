/*
 * Describes the bank-web-money-request XML element, pairing a required request type and a required
 * currency type with an optional item id and account number. Simple XML maps it through the
 * annotated fields, and a read fails when either enum attribute is missing.
 */
package com.talbevan.piratesfight.client.bean.bank;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "bank-web-money-request")
public class BankWebMoneyRequest {


    @Attribute(name = "requestType", required = true)
    private BankWebMoneyRequestType bankWebMoneyRequestType;

    /**
     * Stays 0 when itemID is absent on read, because a primitive long has no null.
     */
    @Attribute(name = "itemID", required = false)
    private long itemID;

    /**
     * Optional string that stays null when the webMoneyNumber attribute is absent.
     */
    @Attribute(name = "webMoneyNumber", required = false)
    private String webMoneyNumber;

    /**
     * Declared after the optional fields but just as required as requestType, so a request without
     * currencyType fails to deserialize.
     */
    @Attribute(name = "currencyType", required = true)
    private BankWebMoneyCurrencyType bankWebMoneyCurrencyType;

    public BankWebMoneyCurrencyType getBankWebMoneyCurrencyType() {
        return bankWebMoneyCurrencyType;
    }

    public void setBankWebMoneyCurrencyType(BankWebMoneyCurrencyType bankWebMoneyCurrencyType) {
        this.bankWebMoneyCurrencyType = bankWebMoneyCurrencyType;
    }

    public BankWebMoneyRequestType getBankWebMoneyRequestType() {
        return bankWebMoneyRequestType;
    }

    public void setBankWebMoneyRequestType(BankWebMoneyRequestType bankWebMoneyRequestType) {
        this.bankWebMoneyRequestType = bankWebMoneyRequestType;
    }

    public long getItemID() {
        return itemID;
    }

    public void setItemID(long itemID) {
        this.itemID = itemID;
    }

    public String getWebMoneyNumber() {
        return webMoneyNumber;
    }

    public void setWebMoneyNumber(String webMoneyNumber) {
        this.webMoneyNumber = webMoneyNumber;
    }
}
