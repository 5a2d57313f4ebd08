/*
 * Wraps one MessageSend as the message element of a message-send-request, the outgoing form of a
 * private message.
 */
package com.talbevan.piratesfight.client.bean.privateMessage;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "message-send-request")
public class MessageSendRequest {

    /**
     * Required: the message must be set before writing, or serialization fails.
     */
    @Element(name = "message", required = true, type = MessageSend.class)
    private MessageSend message;

    public MessageSend getMessage() {
        return message;
    }

    public void setMessage(MessageSend message) {
        this.message = message;
    }
}
