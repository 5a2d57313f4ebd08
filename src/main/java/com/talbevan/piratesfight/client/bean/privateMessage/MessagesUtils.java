package com.talbevan.piratesfight.client.bean.privateMessage;

/**
 * Process-wide message state held in a static field, like ForumUtils. Null until set; setting
 * null clears it.
 */
public class MessagesUtils {

    private static MessagesContainer messagesContainer;

    public static MessagesContainer getMessagesContainer() {
        return messagesContainer;
    }

    public static void setMessagesContainer(MessagesContainer messagesContainer) {
        MessagesUtils.messagesContainer = messagesContainer;
    }
}
