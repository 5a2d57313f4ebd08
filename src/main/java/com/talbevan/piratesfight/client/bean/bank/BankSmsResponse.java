/*
 * Binds the bank-sms-response XML reply: an optional list of BankSmsItem entries, an optional
 * response type enum and a defNumber flag, any of which may be missing from the element.
 */
package com.talbevan.piratesfight.client.bean.bank;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "bank-sms-response")
public class BankSmsResponse {

    /**
     * Raw list whose entries are typed by the annotation; it is null when list-sms-item is absent.
     */
    @ElementList(name = "list-sms-item", required = false, type = BankSmsItem.class)
    private List bankSmsItems;

    @Attribute(name = "smsResponseType", required = false)
    private SmsResponseType smsResponseType;

    /**
     * Primitive boolean, so an absent defNumber attribute reads as false and cannot be told apart
     * from an explicit false.
     */
    @Attribute(name = "defNumber", required = false)
    private boolean defNumber;

    public List getBankSmsItems() {
        return bankSmsItems;
    }

    public void setBankSmsItems(List bankSmsItems) {
        this.bankSmsItems = bankSmsItems;
    }

    public SmsResponseType getSmsResponseType() {
        return smsResponseType;
    }

    public void setSmsResponseType(SmsResponseType smsResponseType) {
        this.smsResponseType = smsResponseType;
    }

    public boolean isDefNumber() {
        return defNumber;
    }

    public void setDefNumber(boolean defNumber) {
        this.defNumber = defNumber;
    }
}
