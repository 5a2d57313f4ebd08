/*
 * Response for a FAQ item listing: an optional total count, an optional list of ForumFaqItemData
 * entries, an optional message and a required integer state, with plain accessors.
 */
package com.talbevan.piratesfight.client.bean.forum;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "forumFaqItemListResponse")
public class ForumFaqItemListResponse {
    /**
     * Integer rather than int, so an absent count reads as null.
     */
    @Element(name = "count", required = false)
    private Integer count;

    /**
     * Each list item is an element named faqItemData; the field stays null when no list is sent.
     */
    @ElementList(entry = "faqItemData", required = false, type = ForumFaqItemData.class)
    private List faqItemDataList;

    @Element(name = "msg", required = false)
    protected String msg;

    /**
     * The only required element here; parsing fails without it.
     */
    @Element(name = "state")
    private int state;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List getFaqItemDataList() {
        return faqItemDataList;
    }

    public void setFaqItemDataList(List faqItemDataList) {
        this.faqItemDataList = faqItemDataList;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
