/*
 * Asks for posts in one forum theme, carrying the theme ID, limitFrom and limitCount bounds and a
 * requestCount flag, all as required elements.
 */
package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "forumPostListRequest")
public class ForumPostListRequest {
    @Element(name = "forumThemeId")
    private long forumThemeId;

    /**
     * Plain ints sent as set; this class does no range checking, so negative values go out
     * unchanged.
     */
    @Element(name = "limitFrom")
    private int limitFrom;

    @Element(name = "limitCount")
    private int limitCount;

    /**
     * Boolean starts null, not false; since the element is required it has to be set before the
     * request is written.
     */
    @Element(name = "requestCount")
    private Boolean requestCount;

    public long getForumThemeId() {
        return forumThemeId;
    }

    public void setForumThemeId(long forumThemeId) {
        this.forumThemeId = forumThemeId;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public int getLimitFrom() {
        return limitFrom;
    }

    public void setLimitFrom(int limitFrom) {
        this.limitFrom = limitFrom;
    }

    public Boolean getRequestCount() {
        return requestCount;
    }

    public void setRequestCount(Boolean requestCount) {
        this.requestCount = requestCount;
    }
}
