/*
 * Plain bean for one SMS price entry: a number, a currency, and two costs.
 */
package com.talbevan.casinosdk.net.payment;

public class SmsPrice {
    private String number;
    private String currency;
    /**
     * Both costs are kept as strings, so this class does no parsing, rounding or arithmetic, and
     * callers must parse them before comparing.
     */
    private String costNds;
    private String costUsd;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCostNds() {
        return costNds;
    }

    public void setCostNds(String costNds) {
        this.costNds = costNds;
    }

    public String getCostUsd() {
        return costUsd;
    }

    public void setCostUsd(String costUsd) {
        this.costUsd = costUsd;
    }
}
