package com.talbevan.piratesfight.client.bean.bank;

/**
 * Kind of BankWebMoneyRequest, sent by constant name.
 */
public enum BankWebMoneyRequestType {

    GET_PRICES,
    PURCHASE

}
