/*
 * Is written as forumThemeCreateRequest to create a theme in the forum part given by forumPartId,
 * with a title and a first text, all as required elements.
 */
package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "forumThemeCreateRequest")
public class ForumThemeCreateRequest {
    @Element(name = "forumPartId")
    private long forumPartId;

    /**
     * Required, as is text: writing a request with either left null fails in the serializer
     * instead of sending an empty element.
     */
    @Element(name = "title")
    private String title;

    @Element(name = "text")
    private String text;

    /**
     * An unset forumPartId is still written, as 0.
     */
    public long getForumPartId() {
        return forumPartId;
    }

    public void setForumPartId(long forumPartId) {
        this.forumPartId = forumPartId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
