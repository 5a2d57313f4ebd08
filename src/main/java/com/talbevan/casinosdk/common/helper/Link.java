/*
 * Helper page part that pairs a caption with the id of a page; when unset, pageId is 0 and text is
 * null.
 */
package com.talbevan.casinosdk.common.helper;

public class Link extends HelperContent {
    private int pageId;
    private String text;

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
