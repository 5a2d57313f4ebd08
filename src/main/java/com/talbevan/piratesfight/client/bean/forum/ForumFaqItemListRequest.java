/*
 * Requests a page of FAQ items. limitFrom and limitCount bound the page, and requestCount is a
 * flag sent along with them.
 */
package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Every element is required, as in ForumPostListRequest.
 */
@Root(name = "forumFaqItemListRequest")
public class ForumFaqItemListRequest {
    /**
     * limitFrom and limitCount are ints, so they start at 0 and are written even when never set.
     */
    @Element(name = "limitFrom")
    private int limitFrom;

    @Element(name = "limitCount")
    private int limitCount;

    /**
     * A boxed Boolean, so it starts as null instead of false. Unlike the int fields it has no
     * usable default, and callers set it before sending.
     */
    @Element(name = "requestCount")
    private Boolean requestCount;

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
