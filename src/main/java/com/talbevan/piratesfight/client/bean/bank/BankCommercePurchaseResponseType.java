package com.talbevan.piratesfight.client.bean.bank;

/**
 * Result of a mobile-operator purchase, read from the responsePurchaseType attribute by constant name.
 */
public enum BankCommercePurchaseResponseType {

    SUCCESS,
    ERROR,
    PHONE_ERROR

}
