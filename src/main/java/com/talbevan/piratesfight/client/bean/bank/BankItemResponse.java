/*
 * Wraps the bank-item-response XML reply, whose optional list-bank-item element becomes a raw List
 * of BankItem objects, or null when the element is absent.
 */
package com.talbevan.piratesfight.client.bean.bank;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "bank-item-response")
public class BankItemResponse {

    @ElementList(name = "list-bank-item", required = false, type = BankItem.class)
    private List bankItemList;

    public List getBankItemList() {
        return bankItemList;
    }

    public void setBankItemList(List bankItemList) {
        this.bankItemList = bankItemList;
    }
}
