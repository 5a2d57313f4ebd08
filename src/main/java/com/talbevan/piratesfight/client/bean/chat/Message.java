package com.talbevan.piratesfight.client.bean.chat;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

import java.util.Date;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A fleet chat line. Read from XML in a Fleet's message list, written in a FleetActionRequest, and
 * carried in the binary GameResponse. The date travels in XML only.
 */
@Entity
@Root(name = "m")
public class Message {

    @Attribute(name = "sid", required = false)
    @Member(id = 1, type = long.class)
    private long senderId;

    /**
     * Login of the sender, shown before the text.
     */
    @Attribute(name = "l", required = false)
    @Member(id = 2, type = String.class)
    private String login;

    @Attribute(name = "t", required = false)
    @Member(id = 3, type = String.class)
    private String textMessage;

    @Attribute(name = "d", required = false)
    private Date date;

    public long getSenderId() {
        return senderId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    /**
     * Same field as setLogin.
     */
    public void setSenderName(String senderName) {
        this.login = senderName;
    }

    public String getTextMessage() {
        return textMessage;
    }

    public void setTextMessage(String textMessage) {
        this.textMessage = textMessage;
    }

    /**
     * Same field as setTextMessage.
     */
    public void setMessage(String message) {
        this.textMessage = message;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
