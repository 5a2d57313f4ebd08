package com.talbevan.piratesfight.client.bean.support;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One support ticket entry: the player's question or a reply of the support team.
 */
@Root(name = "supportMessage")
public class SupportMessage {

    @Attribute(name = "clientId", required = false)
    private long clientId;

    /**
     * Set by the server and shown as is.
     */
    @Attribute(name = "date", required = false)
    private String date;

    /**
     * True for a reply of the support team, false for the player's own message.
     */
    @Attribute(name = "supportResponse", required = false)
    private boolean supportResponse;

    @Element(name = "text", required = false)
    private String text;

    public long getClientId() {
        return clientId;
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isSupportResponse() {
        return supportResponse;
    }

    public void setSupportResponse(boolean supportResponse) {
        this.supportResponse = supportResponse;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * A row of the support list, filled from a SupportMessage. Not read from XML.
     */
    public static class SupportMess {

        private long selfId;
        private long supportId;
        private String time;
        private String message;

        public long getSelfId() {
            return selfId;
        }

        public void setSelfId(long selfId) {
            this.selfId = selfId;
        }

        public long getSupportId() {
            return supportId;
        }

        public void setSupportId(long supportId) {
            this.supportId = supportId;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
