/*
 * Returns the result of creating a theme: an integer state, an optional message, the theme and a
 * post.
 */
package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "forumThemeCreateResponse")
public class ForumThemeCreateResponse {
    @Element(name = "state")
    private int state;

    @Element(name = "msg", required = false)
    protected String msg;

    /**
     * post and theme are both required, so a response carrying only state and message fails to
     * parse into this class.
     */
    @Element(name = "post")
    private ForumPostData post;

    @Element(name = "theme")
    private ForumThemeData theme;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ForumPostData getPost() {
        return post;
    }

    public void setPost(ForumPostData post) {
        this.post = post;
    }

    public ForumThemeData getTheme() {
        return theme;
    }

    public void setTheme(ForumThemeData theme) {
        this.theme = theme;
    }
}
