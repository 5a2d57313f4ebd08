/*
 * Maps one forum post element, read with Simple XML, to its id, date, text, author and ban flag.
 * The id and date must be present; the other fields keep their defaults when their elements are
 * missing.
 */
package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "forumPostData")
public class ForumPostData {
    /**
     * Required like date, so a post element without it fails to read.
     */
    @Element(name = "id")
    private long id;

    /**
     * A plain number of milliseconds, like the dates of ForumThemeData.
     */
    @Element(name = "date")
    private long date;

    /**
     * Starts as an empty string, so a post with no text element reads as empty text rather than
     * null; an explicit setText(null) still stores null.
     */
    @Element(name = "text", required = false)
    private String text = "";

    /**
     * Optional: callers check getUser() for null.
     */
    @Element(name = "user", required = false)
    private ForumUserData user;

    /**
     * A missing ban element leaves the primitive default false.
     */
    @Element(name = "ban", required = false)
    private boolean ban;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ForumUserData getUser() {
        return user;
    }

    public void setUser(ForumUserData user) {
        this.user = user;
    }

    public boolean isBan() {
        return ban;
    }

    public void setBan(boolean ban) {
        this.ban = ban;
    }
}
