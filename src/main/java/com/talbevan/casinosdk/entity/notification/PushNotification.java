/*
 * Mutable notification record with an id, a one-byte type, a title and a text. The setters store
 * values unchecked, and toString prints all four fields.
 */
package com.talbevan.casinosdk.entity.notification;

public class PushNotification {
    private int id;
    /**
     * The type is a byte, so only values from -128 to 127 fit.
     */
    private byte type;
    private String title;
    private String text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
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

    @Override
    public String toString() {
        return "PushNotification{" +
                "id=" + id +
                ", type=" + type +
                ", title=" + title +
                ", text=" + text +
                '}';
    }
}
