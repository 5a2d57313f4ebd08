package com.talbevan.piratesfight.client.bean.bank;

/**
 * WebMoney purse currency (purse prefixes Z, U, R), sent by constant name.
 */
public enum BankWebMoneyCurrencyType {

    USD,
    UAH,
    RUR;

    /**
     * Indexes values(), so the currency spinner must list the currencies in this order.
     */
    public static BankWebMoneyCurrencyType valueOf(int index) {
        return values()[index];
    }
}
