/*
 * Request body for a new forum post: the theme ID it belongs to and its text, both required
 * elements.
 */
package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "forumPostCreateRequest")
public class ForumPostCreateRequest {
    @Element(name = "forumThemeId")
    private long forumThemeId;

    /**
     * A null text leaves this required element without a value, which Simple XML rejects when
     * writing.
     */
    @Element(name = "text")
    private String text;

    public long getForumThemeId() {
        return forumThemeId;
    }

    public void setForumThemeId(long forumThemeId) {
        this.forumThemeId = forumThemeId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
