package com.talbevan.piratesfight.client.bean.forum;

/**
 * Written and read by constant name.
 */
public enum ForumPartState {
    OPEN,
    CLOSED
}
