/*
 * Response to a post listing: a required count, an optional list whose items are named
 * forumPostDataList, an optional message and a required state.
 */
package com.talbevan.piratesfight.client.bean.forum;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "forumPostListResponse")
public class ForumPostListResponse {
    @Element(name="count")
    private int count;

    @ElementList(entry = "forumPostDataList", required = false, type = ForumPostData.class)
    private List forumPostDataList;

    /**
     * msg and state are protected and have no accessors here, so only this package or subclasses
     * can read them.
     */
    @Element(name = "msg", required=false)
    protected String msg;

    @Element(name = "state")
    protected int state;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List getForumPostDataList() {
        return forumPostDataList;
    }

    public void setForumPostDataList(List forumPostDataList) {
        this.forumPostDataList = forumPostDataList;
    }
}
