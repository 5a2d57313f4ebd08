/*
 * Response listing forum parts: a required count, an optional list of ForumPartData entries, an
 * optional message and a required state.
 */
package com.talbevan.piratesfight.client.bean.forum;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The root element is forumPartListResponse, not the class name; msg and state are protected and
 * have no accessors here.
 */
@Root(name = "forumPartListResponse")
public class ForumTopicResponse  {
    @Element(name="count")
    private int count;

    @ElementList(entry = "forumPartData", required = false, type = ForumPartData.class)
    private List forumPartDataList;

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

    public List getForumPartDataList() {
        return forumPartDataList;
    }

    public void setForumPartDataList(List forumPartDataList) {
        this.forumPartDataList = forumPartDataList;
    }
}
