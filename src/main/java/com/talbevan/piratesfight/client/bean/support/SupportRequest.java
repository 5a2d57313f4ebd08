/*
 * Writes start and limit as attributes of support-request to choose a page of support messages.
 */
package com.talbevan.piratesfight.client.bean.support;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Asks for one page of the player's support messages.
 */
@Root(name = "support-request")
public class SupportRequest {

    /**
     * Optional but primitive, so both attributes are always written, as 0 when unset.
     */
    @Attribute(name = "start", required = false)
    private int start;

    @Attribute(name = "limit", required = false)
    private int limit;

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
}
