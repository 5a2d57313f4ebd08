package com.talbevan.piratesfight.client.bean.privateMessage;

/**
 * Kind of a MessageSend, sent by constant name.
 */
public enum MessageType {

    USER

}
