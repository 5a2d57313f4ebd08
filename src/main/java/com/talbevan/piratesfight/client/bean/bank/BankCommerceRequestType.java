package com.talbevan.piratesfight.client.bean.bank;

/**
 * Kind of BankCommerceRequest, sent by constant name.
 */
public enum BankCommerceRequestType {

    GET_PRICES,
    PURCHASE

}
