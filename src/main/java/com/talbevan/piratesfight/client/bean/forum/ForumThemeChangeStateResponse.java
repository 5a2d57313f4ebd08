/*
 * Reads the reply to changing a forum theme's state: a required state code and an optional
 * message.
 */
package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "forumThemeChangeStateResponse")
public class ForumThemeChangeStateResponse {
    /**
     * Required. Callers switch on it: 1 OK, 2 access error, 4 error.
     */
    @Element(name = "state")
    private int state;

    /**
     * Stays null when the msg element is absent, so callers showing it must allow for null.
     */
    @Element(name = "msg", required = false)
    protected String msg;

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
}
