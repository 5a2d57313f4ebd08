/*
 * Holds a message made of two text parts, an icon name and a GameSide, mapped both to optional
 * attributes p1, p2, ic and gs of an XML root "smsg" and to numbered members 1 to 4. equals and
 * hashCode use these same four fields, so messages with equal content compare equal and hash
 * alike, for example in sets or maps.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Entity
@Root(name = "smsg")
public class SystemMessage {
    
    @Attribute(name = "p1", required = false)
    @Member(id = 1, type = String.class)
    private String part1;
    
    @Attribute(name = "p2", required = false)
    @Member(id = 2, type = String.class)
    private String part2;
    
    @Attribute(name = "ic", required = false)
    @Member(id = 3, type = String.class)
    private String icon;
    
    @Attribute(name = "gs", required = false)
    @Member(id = 4, type = GameSide.class)
    private GameSide gameSide;
    
    public String getPart1() {
        return part1;
    }

    public void setPart1(String part1) {
        this.part1 = part1;
    }

    public String getPart2() {
        return part2;
    }

    public void setPart2(String part2) {
        this.part2 = part2;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public GameSide getGameSide() {
        return gameSide;
    }

    public void setGameSide(GameSide gameSide) {
        this.gameSide = gameSide;
    }

    /**
     * Requires the exact same class, so a subclass instance never equals a SystemMessage. gameSide
     * is compared by reference with !=, while the strings are compared null-safely, so two null
     * parts count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SystemMessage that = (SystemMessage) o;

        if (gameSide != that.gameSide) return false;
        if (icon != null ? !icon.equals(that.icon) : that.icon != null) return false;
        if (part1 != null ? !part1.equals(that.part1) : that.part1 != null) return false;
        if (part2 != null ? !part2.equals(that.part2) : that.part2 != null) return false;

        return true;
    }

    /**
     * Combines the four fields with the usual multiply-by-31 scheme, each null field contributing
     * 0, so a message with every field null hashes to 0. Because equals requires the same gameSide
     * reference and equal strings, equal messages always produce the same hash.
     */
    @Override
    public int hashCode() {
        int result = part1 != null ? part1.hashCode() : 0;
        result = 31 * result + (part2 != null ? part2.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (gameSide != null ? gameSide.hashCode() : 0);
        return result;
    }
}
