/*
 * Reads the server's reply to creating a forum post with Simple XML. It holds a required numeric
 * state, an optional message and the created post as a nested ForumPostData element when one is
 * sent.
 */
package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "forumPostCreateResponse")
public class ForumPostCreateResponse {
    /**
     * Required: a reply without a state element fails to read instead of defaulting to 0.
     */
    @Element(name = "state")
    private int state;

    /**
     * Null when the msg element is absent.
     */
    @Element(name = "msg", required = false)
    protected String msg;

    /**
     * Optional, so a reply that only reports an error state still reads.
     */
    @Element(name = "post", required = false)
    private ForumPostData post;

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
}
