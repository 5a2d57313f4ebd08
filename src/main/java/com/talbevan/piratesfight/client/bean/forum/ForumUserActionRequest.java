/*
 * Names the target forum user by the required userId element, which is written as 0 if never set.
 */
package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "forumUserActionRequest")
public class ForumUserActionRequest {
    @Element(name = "userId")
    private long userId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
