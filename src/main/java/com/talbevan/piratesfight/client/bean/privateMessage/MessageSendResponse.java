/*
 * Maps the XML reply to sending a private message: an optional messageStatus element and an
 * optional message element read as a MessageSend. Either may be absent, which leaves its getter
 * returning null.
 */
package com.talbevan.piratesfight.client.bean.privateMessage;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "message-send-response")
public class MessageSendResponse {

    @Element(name = "messageStatus", required = false)
    MessageStatus messageStatus;

    /**
     * The XML element is named "message" while the field is messageSend, so renaming either one
     * must keep the annotation name in step.
     */
    @Element(name = "message", required = false, type = MessageSend.class)
    private MessageSend messageSend;

    public MessageStatus getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(MessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }

    public MessageSend getMessageSend() {
        return messageSend;
    }

    public void setMessageSend(MessageSend messageSend) {
        this.messageSend = messageSend;
    }
}
