package com.talbevan.piratesfight.client.bean.privateMessage;

/**
 * What a MessagesContainerRequest asks for, sent by constant name.
 */
public enum MessagesRequestType {

    DIALOGS,
    DIALOG_MESSAGES,
    DELETE_DIALOG

}
