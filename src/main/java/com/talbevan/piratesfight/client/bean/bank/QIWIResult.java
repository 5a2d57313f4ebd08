package com.talbevan.piratesfight.client.bean.bank;

/**
 * Status of a QIWI invoice. QiwiStatusHandler builds it with valueOf(QiwiResponse.getStatus()), so
 * the server must send one of these names.
 */
public enum QIWIResult {

    OK,
    NO_AGENT,
    ERROR

}
