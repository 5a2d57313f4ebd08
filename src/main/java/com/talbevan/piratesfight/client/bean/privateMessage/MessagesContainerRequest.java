/*
 * Asks for messages with an optional request type, a message id, and limit and start values, each
 * written as a child element of messages-container-request.
 */
package com.talbevan.piratesfight.client.bean.privateMessage;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "messages-container-request")
public class MessagesContainerRequest {

    @Element(name = "messagesRequestType", required = false)
    private MessagesRequestType messagesRequestType;

    /**
     * messageId, limit and start are primitives, so they are always serialized, as 0 when unset. A
     * missing element on reading leaves 0.
     */
    @Element(name = "messageId", required = false)
    private long messageId;

    @Element(name = "limit", required = false)
    private int limit;

    @Element(name = "start", required = false)
    private int start;

    public MessagesRequestType getMessagesRequestType() {
        return messagesRequestType;
    }

    public void setMessagesRequestType(MessagesRequestType messagesRequestType) {
        this.messagesRequestType = messagesRequestType;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
