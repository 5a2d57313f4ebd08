/*
 * Carries one on-screen text notice: title, body, absolute size, gravity, text size and duration.
 * It maps both to an XML element with short attribute names and to a numbered-member form. Every
 * mapped field is optional and boxed, so a value absent from the input stays null rather than
 * becoming zero. Two transient flags with no mapping annotations hold local state only.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.piratesfight.client.bean.GravityType;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The root name y and the attribute names t, m, aw, ah, gr, ts and dt are matched by name. If one
 * is renamed, that value is no longer read from incoming XML.
 */
@Root(name = "y")
@Entity()
public class InformationMessage implements Serializable {

    @Attribute(name = "t", required = false)
    @Member(id = 1, type = String.class)
    private String title;

    @Attribute(name = "m", required = false)
    @Member(id = 2, type = String.class)
    private String message;

    @Attribute(name = "aw", required = false)
    @Member(id = 3, type = Integer.class)
    private Integer absoluteWidth;

    @Attribute(name = "ah", required = false)
    @Member(id = 4, type = Integer.class)
    private Integer absoluteHeight;

    @Attribute(name = "gr", required = false)
    @Member(id = 5, type = GravityType.class)
    private GravityType gravity;

    @Attribute(name = "ts", required = false)
    @Member(id = 6, type = Float.class)
    private Float textSize;

    @Attribute(name = "dt", required = false)
    @Member(id = 7, type = Long.class)
    private Long durationTime;

    /**
     * Starts false for a newly constructed message. It has no Simple XML annotation, so it never
     * appears in the XML form.
     */
    private transient boolean alive = false;
    /**
     * Starts true for a newly constructed message and, like alive, is excluded from Java
     * serialization by transient.
     */
    private transient boolean clickable = true;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getAbsoluteWidth() {
        return absoluteWidth;
    }

    public void setAbsoluteWidth(Integer absoluteWidth) {
        this.absoluteWidth = absoluteWidth;
    }

    public Integer getAbsoluteHeight() {
        return absoluteHeight;
    }

    public void setAbsoluteHeight(Integer absoluteHeight) {
        this.absoluteHeight = absoluteHeight;
    }

    public GravityType getGravity() {
        return gravity;
    }

    public void setGravity(GravityType gravity) {
        this.gravity = gravity;
    }

    public Float getTextSize() {
        return textSize;
    }

    public void setTextSize(Float textSize) {
        this.textSize = textSize;
    }

    public Long getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(Long durationTime) {
        this.durationTime = durationTime;
    }

    public boolean isAlive() {
        return alive;
    }

    //Not thread safe
    public void setAlive(boolean alive) {
        this.alive = alive;
    }

    public boolean isClickable() {
        return clickable;
    }

    //Not thread safe
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
}
