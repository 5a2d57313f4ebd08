/*
 * Reads a forum user as a required numeric userId and an optional login; ForumPostData nests it as
 * its user element.
 */
package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "forumUserData")
public class ForumUserData {
    @Element(name = "userId")
    private long userId;

    /**
     * Null when the login element is absent.
     */
    @Element(name = "login", required = false)
    private String login;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }
}
