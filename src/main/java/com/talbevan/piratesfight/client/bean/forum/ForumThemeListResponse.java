/*
 * Response to a theme listing: a count, an optional list of ForumThemeData entries, an optional
 * message and an integer state, with accessors for all four.
 */
package com.talbevan.piratesfight.client.bean.forum;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "forumThemeListResponse")
public class ForumThemeListResponse {
    /**
     * Integer but required, so parsing fails without it; it is null only on objects built in code
     * without setCount.
     */
    @Element(name = "count")
    private Integer count;

    /**
     * Each item is an element named forumThemeData; the field stays null when no list is sent.
     */
    @ElementList(entry = "forumThemeData", required = false, type = ForumThemeData.class)
    private List forumThemeDataList;

    @Element(name = "msg", required=false)
    protected String msg;

    @Element(name = "state")
    protected int state;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List getForumThemeDataList() {
        return forumThemeDataList;
    }

    public void setForumThemeDataList(List forumThemeDataList) {
        this.forumThemeDataList = forumThemeDataList;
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
