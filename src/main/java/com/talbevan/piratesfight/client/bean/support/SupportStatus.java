package com.talbevan.piratesfight.client.bean.support;

/**
 * Result of a SupportSendRequest, read by constant name.
 */
public enum SupportStatus {

    SUCCESS,
    ONE_QUESTION_LIMIT

}
