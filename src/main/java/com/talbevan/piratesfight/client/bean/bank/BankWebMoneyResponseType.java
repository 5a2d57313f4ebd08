package com.talbevan.piratesfight.client.bean.bank;

/**
 * Result of a WebMoney request, read from the response attribute by constant name.
 */
public enum BankWebMoneyResponseType {

    SUCCESS,
    NUMBER_NOT_EXIST,
    PURSE_ERROR,
    CURRENCY_ERROR,
    SUM_ERROR,
    ERROR

}
