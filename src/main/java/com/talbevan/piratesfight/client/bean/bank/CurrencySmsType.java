package com.talbevan.piratesfight.client.bean.bank;

/**
 * Currency of an SMS price, read by constant name.
 */
public enum CurrencySmsType {

    UAH,
    RUR

}
