/*
 * Carries start, limit and a requestCount flag, each as a required element of the request.
 */
package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Asks for the forum parts; written as forumPartListRequest, the counterpart of the
 * forumPartListResponse read into ForumTopicResponse.
 */
@Root(name = "forumPartListRequest")
public class ForumTopicRequest {
    @Element(name = "start")
    private int start;

    @Element(name = "limit")
    private int limit;

    /**
     * A boxed Boolean on a required element, so it must be set before writing; a null here fails
     * serialization, while the int fields go out as 0 when unset.
     */
    @Element(name = "requestCount")
    private Boolean requestCount;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public Boolean getRequestCount() {
        return requestCount;
    }

    public void setRequestCount(Boolean requestCount) {
        this.requestCount = requestCount;
    }
}
