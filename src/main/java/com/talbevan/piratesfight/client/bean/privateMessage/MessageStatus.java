package com.talbevan.piratesfight.client.bean.privateMessage;

/**
 * Result of sending a private message, read by constant name.
 */
public enum MessageStatus {

    SUCCESS,
    IGNORE,
    SPAM,
    LIMIT,
    INNER_ERROR

}
