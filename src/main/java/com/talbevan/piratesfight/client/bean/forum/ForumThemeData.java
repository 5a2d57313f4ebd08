/*
 * One forum theme as read from a forumThemeData element: IDs, date and lastModifyDate as longs,
 * the user and last modifying user, post count, state and title. Every element but title is
 * required, so a theme missing any of them fails to parse.
 */
package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "forumThemeData")
public class ForumThemeData {
    /**
     * Kept as raw long numbers; this class converts neither date nor lastModifyDate.
     */
    @Element(name = "date")
    private long date;

    @Element(name = "forumPartId")
    private long forumPartId;

    @Element(name = "id")
    private long id;

    @Element(name = "lastModifyDate")
    private long lastModifyDate;

    /**
     * lastModifyUser and user are separate ForumUserData objects, and both must be present.
     */
    @Element(name = "lastModifyUser")
    private ForumUserData lastModifyUser;

    @Element(name = "postCount")
    private int postCount;

    /**
     * The XML element is called state while the field and accessors use themeState.
     */
    @Element(name = "state")
    private ForumThemeState themeState;

    @Element(name = "user")
    private ForumUserData user;

    /**
     * Defaults to an empty string, so a missing title gives "" rather than null.
     */
    @Element(name = "title", required = false)
    private String title = "";

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getForumPartId() {
        return forumPartId;
    }

    public void setForumPartId(long forumPartId) {
        this.forumPartId = forumPartId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLastModifyDate() {
        return lastModifyDate;
    }

    public void setLastModifyDate(long lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }

    public ForumUserData getLastModifyUser() {
        return lastModifyUser;
    }

    public void setLastModifyUser(ForumUserData lastModifyUser) {
        this.lastModifyUser = lastModifyUser;
    }

    public ForumThemeState getThemeState() {
        return themeState;
    }

    public void setThemeState(ForumThemeState themeState) {
        this.themeState = themeState;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ForumUserData getUser() {
        return user;
    }

    public void setUser(ForumUserData user) {
        this.user = user;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }
}
