package com.talbevan.piratesfight.client.bean.privateMessage;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Reply to a MessagesCountRequest: the number of unread messages, an optional notice and the
 * server's client version.
 */
@Root(name = "messages-count-response")
public class MessagesCountResponse {

    @Attribute(name = "count", required = false)
    private int count;

    /**
     * Null when the server has no notice to show.
     */
    @Attribute(name = "message", required = false)
    private String message;

    /**
     * Attribute v, as in the request; null when absent.
     */
    @Attribute(name = "v", required = false)
    private Integer serverVersion;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getServerVersion() {
        return serverVersion;
    }

    public void setServerVersion(Integer serverVersion) {
        this.serverVersion = serverVersion;
    }
}
