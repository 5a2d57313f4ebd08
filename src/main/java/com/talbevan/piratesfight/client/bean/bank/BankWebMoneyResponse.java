/*
 * Binds the bank-web-money-response XML reply: an optional raw list of BankWebMoneyItem entries
 * and an optional result enum read from the attribute named response.
 */
package com.talbevan.piratesfight.client.bean.bank;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "bank-web-money-response")
public class BankWebMoneyResponse {

    @ElementList(name = "list-web-money-item", required = false, type = BankWebMoneyItem.class)
    private List bankWebMoneyItemList;

    /**
     * Null when the response attribute is absent, so test for null before comparing or switching
     * on it.
     */
    @Attribute(name = "response", required = false)
    private BankWebMoneyResponseType bankWebMoneyResponseType;

    public BankWebMoneyResponseType getBankWebMoneyResponseType() {
        return bankWebMoneyResponseType;
    }

    public void setBankWebMoneyResponseType(BankWebMoneyResponseType bankWebMoneyResponseType) {
        this.bankWebMoneyResponseType = bankWebMoneyResponseType;
    }

    public List getBankWebMoneyItemList() {
        return bankWebMoneyItemList;
    }

    public void setBankWebMoneyItemList(List bankWebMoneyItemList) {
        this.bankWebMoneyItemList = bankWebMoneyItemList;
    }
}
