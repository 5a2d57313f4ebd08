/*
 * Carries sets of private messages as XML: six optional lists, each read as MessageSend entries,
 * plus counters and paging values held as attributes of the root element. The class does not
 * decide which list is filled; messagesRequestType is carried alongside the lists. Every field is
 * optional, so an absent list stays null and an absent int attribute stays 0.
 */
package com.talbevan.piratesfight.client.bean.privateMessage;

import java.util.LinkedList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "messages-container")
public class MessagesContainer {

    /**
     * The "all" and "part" lists share one entry type: each list element is deserialized as
     * MessageSend even though the field is a raw List, so callers must cast the entries.
     */
    @ElementList(name = "received-all-messages", required = false, type = MessageSend.class)
    private List listReceivedAllMessages;

    @ElementList(name = "received-part-messages", required = false, type = MessageSend.class)
    private List listReceivedPartMessages;


    @ElementList(name = "sent-all-messages", required = false, type = MessageSend.class)
    private List listSentAllMessages;

    @ElementList(name = "sent-part-messages", required = false, type = MessageSend.class)
    private List listSentPartMessages;

    @ElementList(name = "get-dialogs", required = false, type = MessageSend.class)
    private List listDialogs;

    /**
     * Declared as LinkedList rather than List, so the framework builds a LinkedList when reading,
     * and the getter and setter expose that concrete type.
     */
    @ElementList(name = "get-messages-dialog", required = false, type = MessageSend.class)
    private LinkedList listMessagesDialogs;

    /**
     * Primitive int attributes are always written when serializing, even at 0, and read as 0 when
     * the attribute is missing. Because of this, a real 0 cannot be told apart from an absent
     * value.
     */
    @Attribute(name = "unReadCount", required = false)
    private int unReadCount;

    /**
     * Unlike the int counters, this enum attribute is left out of the output when null and stays
     * null when missing; its value is written as the constant's name.
     */
    @Attribute(name = "messagesRequestType", required = false)
    private MessagesRequestType messagesRequestType;


    @Attribute(name = "receivedAllCount", required = false)
    private int receivedAllCount;

    @Attribute(name = "sentAllCount", required = false)
    private int sentAllCount;

    /**
     * limit and start mirror the same-named values in MessagesContainerRequest, but here they are
     * attributes of the root rather than child elements.
     */
    @Attribute(name = "limit", required = false)
    private int limit;

    @Attribute(name = "start", required = false)
    private int start;

    @Attribute(name = "allCount", required = false)
    private int allCount;

    public List getListDialogs() {
        return listDialogs;
    }

    public LinkedList getListMessagesDialogs() {
        return listMessagesDialogs;
    }

    public void setListMessagesDialogs(LinkedList listMessagesDialogs) {
        this.listMessagesDialogs = listMessagesDialogs;
    }

    public void setListDialogs(List listDialogs) {
        this.listDialogs = listDialogs;
    }

    public List getListReceivedAllMessages() {
        return listReceivedAllMessages;
    }

    public void setListReceivedAllMessages(List listReceivedAllMessages) {
        this.listReceivedAllMessages = listReceivedAllMessages;
    }

    public List getListSentAllMessages() {
        return listSentAllMessages;
    }

    public void setListSentAllMessages(List listSentAllMessages) {
        this.listSentAllMessages = listSentAllMessages;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public MessagesRequestType getMessagesRequestType() {
        return messagesRequestType;
    }

    public void setMessagesRequestType(MessagesRequestType messagesRequestType) {
        this.messagesRequestType = messagesRequestType;
    }

    public int getReceivedAllCount() {
        return receivedAllCount;
    }

    public void setReceivedAllCount(int receivedAllCount) {
        this.receivedAllCount = receivedAllCount;
    }

    public int getSentAllCount() {
        return sentAllCount;
    }

    public void setSentAllCount(int sentAllCount) {
        this.sentAllCount = sentAllCount;
    }

    public List getListReceivedPartMessages() {
        return listReceivedPartMessages;
    }

    public void setListReceivedPartMessages(List listReceivedPartMessages) {
        this.listReceivedPartMessages = listReceivedPartMessages;
    }

    public List getListSentPartMessages() {
        return listSentPartMessages;
    }

    public void setListSentPartMessages(List listSentPartMessages) {
        this.listSentPartMessages = listSentPartMessages;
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

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }
}
