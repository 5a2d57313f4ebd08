/*
 * One forum part as read from a forumPartData element: ID, ordering number, a ForumUserData user,
 * title and state.
 */
package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "forumPartData")
public class ForumPartData {
    /**
     * Every element except title is required, so a part missing any of them fails to parse.
     */
    @Element(name = "id")
    private long id;

    @Element(name = "ord")
    private int ord;

    @Element(name = "forumUser")
    private ForumUserData forumUserData;

    /**
     * Defaults to an empty string, so a part sent without a title gives "" rather than null; the
     * setter can still store null.
     */
    @Element(name = "title", required=false)
    private String title = "";

    @Element(name = "state")
    private ForumPartState state;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getOrd() {
        return ord;
    }

    public void setOrd(int ord) {
        this.ord = ord;
    }

    public ForumUserData getForumUserData() {
        return forumUserData;
    }

    public void setForumUserData(ForumUserData forumUserData) {
        this.forumUserData = forumUserData;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ForumPartState getState() {
        return state;
    }

    public void setState(ForumPartState state) {
        this.state = state;
    }
}
