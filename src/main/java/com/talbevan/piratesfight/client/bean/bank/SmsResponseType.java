package com.talbevan.piratesfight.client.bean.bank;

/**
 * Result of a BankSmsRequest, read by constant name.
 */
public enum SmsResponseType {

    SUCCESS,
    ERROR

}
