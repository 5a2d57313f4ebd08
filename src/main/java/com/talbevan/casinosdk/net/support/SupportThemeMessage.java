/*
 * One message of a support theme: its date and text, as a plain mutable bean.
 */
package com.talbevan.casinosdk.net.support;

import java.util.Date;

public class SupportThemeMessage {
    private Date date;
    private String text;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
