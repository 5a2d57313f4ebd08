/*
 * Asks to move one forum theme to a new ForumThemeState with a reason text; all three elements are
 * required.
 */
package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "forumThemeChangeStateRequest")
public class ForumThemeChangeStateRequest {
    @Element(name = "themeId")
    private long themeId;

    @Element(name = "themeState")
    private ForumThemeState themeState;

    /**
     * Required element: a null reason cannot be written, so callers need at least an empty string.
     */
    @Element(name = "reason")
    private String reason;

    public long getThemeId() {
        return themeId;
    }

    public void setThemeId(long themeId) {
        this.themeId = themeId;
    }

    public ForumThemeState getThemeState() {
        return themeState;
    }

    public void setThemeState(ForumThemeState themeState) {
        this.themeState = themeState;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
