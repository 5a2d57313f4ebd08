/*
 * Binds one sms-item XML element that describes an SMS purchase option: its cost, the pearls
 * granted, the phone number and text to send, a currency enum and an optional bonus.
 * BankSmsResponse carries a list of these.
 */
package com.talbevan.piratesfight.client.bean.bank;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "sms-item")
public class BankSmsItem {

    /**
     * Every attribute except bonus is required, so an sms-item missing cost, pearls, phoneNumber,
     * smsText or currencyType fails to deserialize.
     */
    @Attribute(name = "cost", required = true)
    private int cost;

    @Attribute(name = "pearls", required = true)
    private int pearls;

    @Attribute(name = "phoneNumber", required = true)
    private String phoneNumber;

    @Attribute(name = "smsText", required = true)
    private String smsText;

    /**
     * The attribute text is matched against the CurrencySmsType constant names, so a value that
     * names no constant also makes the read fail.
     */
    @Attribute(name = "currencyType", required = true)
    private CurrencySmsType currencySmsType;

    @Attribute(name = "bonus", required = false)
    private String bonus;

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public int getPearls() {
        return pearls;
    }

    public void setPearls(int pearls) {
        this.pearls = pearls;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSmsText() {
        return smsText;
    }

    public void setSmsText(String smsText) {
        this.smsText = smsText;
    }

    public CurrencySmsType getCurrencySmsType() {
        return currencySmsType;
    }

    public void setCurrencySmsType(CurrencySmsType currencySmsType) {
        this.currencySmsType = currencySmsType;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }
}
