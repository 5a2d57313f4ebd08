/*
 * Holds the bank-commerce-response XML reply: an optional list of BankCommerceItem entries, an
 * optional purchase result enum and an optional message. Each one stays null when the element
 * lacks it.
 */
package com.talbevan.piratesfight.client.bean.bank;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "bank-commerce-response")
public class BankCommerceResponse {

    /**
     * The list is raw, so the type attribute tells Simple XML to build BankCommerceItem objects
     * for its entries, and callers must cast each element.
     */
    @ElementList(name = "list-commerce-item", required = false, type = BankCommerceItem.class)
    private List bankCommerceItemList;

    /**
     * Null when the reply has no responsePurchaseType, so check for null before switching on it,
     * since a switch on a null enum throws.
     */
    @Attribute(name = "responsePurchaseType", required = false)
    private BankCommercePurchaseResponseType bankCommercePurchaseResponseType;

    @Attribute(name = "msg", required = false)
    private String msg;

    public List getBankCommerceItemList() {
        return bankCommerceItemList;
    }

    public void setBankCommerceItemList(List bankCommerceItemList) {
        this.bankCommerceItemList = bankCommerceItemList;
    }

    public BankCommercePurchaseResponseType getBankCommercePurchaseResponseType() {
        return bankCommercePurchaseResponseType;
    }

    public void setBankCommercePurchaseResponseType(BankCommercePurchaseResponseType bankCommercePurchaseResponseType) {
        this.bankCommercePurchaseResponseType = bankCommercePurchaseResponseType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
