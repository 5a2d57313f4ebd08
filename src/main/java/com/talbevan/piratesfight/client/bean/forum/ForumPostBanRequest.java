/*
 * Asks to ban a forum post by id with a reason. Both are required child elements.
 */
package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "forumPostBanRequest")
public class ForumPostBanRequest {
    @Element(name = "postId")
    private long postId;

    /**
     * Required here, unlike the optional reason of BanClientRequest, so a post ban cannot omit it.
     */
    @Element(name = "reason")
    private String reason;

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
