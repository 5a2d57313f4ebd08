/*
 * One support theme: a read flag, a modification date and its text. It is a mutable bean whose
 * toString shows all three fields.
 */
package com.talbevan.casinosdk.net.support;

import java.util.Date;

public class SupportTheme {
    /**
     * Defaults to false, so a theme counts as unread until setRead(true) is called.
     */
    private boolean read;
    private Date modifyDate;
    private String text;

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        // The date is printed through Date.toString, and a null date or text prints as "null".
        return "SupportTheme{" +
                "read=" + read +
                ", modifyDate=" + modifyDate +
                ", text=" + text +
                '}';
    }
}
