/*
 * Asks for themes within one forum part: the part ID, limitFrom and limitCount bounds and a
 * requestCount flag, all required elements.
 */
package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "forumThemeListRequest")
public class ForumThemeListRequest {
    @Element(name = "forumPartId")
    private long forumPartId;

    /**
     * Ints default to 0, so a request built without calling these setters sends 0 for both bounds.
     */
    @Element(name = "limitFrom")
    private int limitFrom;

    @Element(name = "limitCount")
    private int limitCount;

    /**
     * Boolean starts null; with required=true it must be set to true or false before writing, or
     * Simple XML rejects the request.
     */
    @Element(name = "requestCount", required = true)
    private Boolean requestCount;

    public long getForumPartId() {
        return forumPartId;
    }

    public void setForumPartId(long forumPartId) {
        this.forumPartId = forumPartId;
    }

    public int getLimitFrom() {
        return limitFrom;
    }

    public void setLimitFrom(int limitFrom) {
        this.limitFrom = limitFrom;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public Boolean getRequestCount() {
        return requestCount;
    }

    public void setRequestCount(Boolean requestCount) {
        this.requestCount = requestCount;
    }
}
