/*
 * Represents one private message for Simple XML. It holds the ids and logins of sender and
 * receiver, the text, the date, a read flag and a kind, each as an optional element of
 * message-send. MessageSendRequest wraps it for sending. The nested Message class is a plain list
 * row built from it by hand; it adds a login and a me flag that have no XML form.
 */
package com.talbevan.piratesfight.client.bean.privateMessage;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One private message as sent and as listed in a MessagesContainer. Nothing is required (the app
 * may send an empty text); the primitive ids and the read flag are always written, as 0 or false when unset.
 */
@Root(name = "message-send")
public class MessageSend {

    @Element(name = "messageId", required = false)
    private long messageId;

    /**
     * Sender id and senderLogin are separate optional elements, so either can arrive without the
     * other.
     */
    @Element(name = "senderId", required = false)
    private long senderId;

    /**
     * Null logins and a null text are left out of the written XML instead of being sent as empty
     * elements.
     */
    @Element(name = "senderLogin", required = false)
    private String senderLogin;

    @Element(name = "receiverId", required = false)
    private long receiverId;

    @Element(name = "receiverLogin", required = false)
    private String receiverLogin;

    @Element(name = "text", required = false)
    private String text;

    /**
     * Set by the server and shown as is.
     */
    @Element(name = "date", required = false)
    private String date;

    /**
     * A missing read element reads as false, that is, unread.
     */
    @Element(name = "read", required = false)
    private boolean read;

    /**
     * Written by constant name and omitted when null; MessageType declares only USER.
     */
    @Element(name = "messageType", required = false)
    private MessageType messageType;

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public long getSenderId() {
        return senderId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public String getSenderLogin() {
        return senderLogin;
    }

    public void setSenderLogin(String senderLogin) {
        this.senderLogin = senderLogin;
    }

    public long getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(long receiverId) {
        this.receiverId = receiverId;
    }

    public String getReceiverLogin() {
        return receiverLogin;
    }

    public void setReceiverLogin(String receiverLogin) {
        this.receiverLogin = receiverLogin;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

    /**
     * A row of the mail and dialog lists, filled from a MessageSend. Not read from XML.
     */
    public static class Message {

        /**
         * Set by hand from messageId; stays 0 if the row is built without it.
         */
        private long messageId;
        /**
         * A String, like MessageSend's date, so the server's date text can be copied over without
         * parsing.
         */
        private String messageDate;
        /**
         * A separate field from senderLogin and receiverLogin; nothing in this class ties it to
         * either one, so the code filling the row decides which login goes here.
         */
        private String login;
        private String messageContent;
        private long senderId;
        private String senderLogin;
        private long receiverId;
        private String receiverLogin;
        /**
         * Has no counterpart in MessageSend, so it is false unless the code building the row sets
         * it.
         */
        private boolean me;
        /**
         * Copied by hand from MessageSend.read; later changes to either object do not reach the
         * other.
         */
        private boolean read;

        public long getMessageId() {
            return messageId;
        }

        public void setMessageId(long messageId) {
            this.messageId = messageId;
        }

        public String getMessageDate() {
            return messageDate;
        }

        public void setMessageDate(String messageDate) {
            this.messageDate = messageDate;
        }

        public String getLogin() {
            return login;
        }

        public void setLogin(String login) {
            this.login = login;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }

        public long getSenderId() {
            return senderId;
        }

        public void setSenderId(long senderId) {
            this.senderId = senderId;
        }

        public String getSenderLogin() {
            return senderLogin;
        }

        public void setSenderLogin(String senderLogin) {
            this.senderLogin = senderLogin;
        }

        public long getReceiverId() {
            return receiverId;
        }

        public void setReceiverId(long receiverId) {
            this.receiverId = receiverId;
        }

        public String getReceiverLogin() {
            return receiverLogin;
        }

        public void setReceiverLogin(String receiverLogin) {
            this.receiverLogin = receiverLogin;
        }

        public boolean isMe() {
            return me;
        }

        public void setMe(boolean me) {
            this.me = me;
        }

        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }
    }
}
