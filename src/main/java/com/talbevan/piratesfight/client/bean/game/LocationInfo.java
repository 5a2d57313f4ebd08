/*
 * Describes one joinable location read from a location-info XML element, plus client-side fields
 * the XML never fills. The usersIds string is parsed lazily into two id lists, com1 and com2, on
 * the first call to getCom1, getCom2 or getUsersIdsList. The friend count and friend-name text are
 * built up separately through incCountFriends and addMyFriend.
 */
package com.talbevan.piratesfight.client.bean.game;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "location-info")
public class LocationInfo {
    @Attribute(name = "base-location-id", required = true)
    protected long baseLocationID;
    @Attribute(name = "frag-limit", required = true)
    protected int fragLimit;
    @Attribute(name = "players", required = true)
    protected int players;
    @Attribute(name = "host", required = true)
    protected String host;
    @Attribute(name = "time-left", required = true)
    protected long timeLeft;
    @Attribute(name = "name", required = false)
    protected String name;
    @Attribute(name = "users-ids", required = false)
    protected String usersIds;

    @Attribute(name = "d", required = false)
    protected String description;

    private transient int countFriends;

    /**
     * Stays false until initCommands parses a non-null usersIds. While usersIds is null, every
     * getter retries the parse and returns the initial empty lists.
     */
    private transient boolean isInitCommands = false;
    private transient List<Long> com1 = new ArrayList<Long>();
    private transient List<Long> com2 = new ArrayList<Long>();

    private transient String myFriends = "";

    public int getPlayers() {
        return players;
    }

    public void setPlayers(int players) {
        this.players = players;
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(long timeLeft) {
        this.timeLeft = timeLeft;
    }

    public long getBaseLocationID() {
        return baseLocationID;
    }

    public void setBaseLocationID(long baseLocationID) {
        this.baseLocationID = baseLocationID;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFragLimit() {
        return fragLimit;
    }

    public void setFragLimit(int fragLimit) {
        this.fragLimit = fragLimit;
    }


    /**
     * Returns a new list with com1's ids followed by com2's, so edits to it leave the stored lists
     * unchanged. For example, usersIds "5 7 : 9" yields [5, 7, 9].
     */
    public List getUsersIdsList() {
        if (!isInitCommands) initCommands();
        List arr = new ArrayList();
        arr.addAll(com1);
        arr.addAll(com2);
        return arr;
    }

    /**
     * Splits on single spaces and skips the empty tokens left by repeated spaces. Ids before the
     * first ":" token go to com1, and all later ids go to com2. The ":" must stand alone: "5:9" is
     * passed to Long.parseLong and throws NumberFormatException, leaving the flag false and the
     * lists partly filled. A direct call always clears both lists and re-parses.
     */
    public void initCommands() {
        if (usersIds != null) {
            String str[] = usersIds.split(" ");
            com1.clear();
            com2.clear();
            boolean first = true;
            for (String s : str) {
                s = s.trim();
                if (s.length() == 0) continue;
                boolean isDivider = s.equals(":");
                // Once cleared, first never returns to true, so any further ":" tokens change
                // nothing.
                if (isDivider) first = false;
                if (!isDivider && first) com1.add(Long.parseLong(s));
                if (!isDivider && !first) com2.add(Long.parseLong(s));
            }
            isInitCommands = true;
        }

    }

    public String getUsersIds() {
        return usersIds;
    }

    public void setUsersIds(String usersIds) {
        this.usersIds = usersIds;
    }

    public int getCountFriends() {
        return countFriends;
    }

    public void setCountFriends(int countFriends) {
        this.countFriends = countFriends;
    }

    public void incCountFriends() {
        ++countFriends;
    }

    /**
     * Appends one space to the built text: after adding A then B, addMyFriend holds " A, B" and
     * this returns " A, B ". With no friends added, it returns a single space.
     */
    public String getMyFriends() {
        return myFriends + " ";
    }

    public void setMyFriends(String myFriends) {
        this.myFriends = myFriends;
    }

    public void addMyFriend(String name) {
        // The first name gets a leading space, and later names get a ", " separator.
        if (myFriends.length() == 0) {
            myFriends = " " + name;
        } else {
            myFriends += ", " + name;
        }

    }

    /**
     * Returns the stored list itself, so caller edits change what getUsersIdsList later copies.
     */
    public List<Long> getCom1() {
        if (!isInitCommands) initCommands();
        return com1;
    }

    /**
     * Does not set the parsed flag. If usersIds is non-null and not yet parsed, the next getter
     * clears this list and refills it from usersIds.
     */
    public void setCom1(List<Long> com1) {
        this.com1 = com1;
    }

    public List<Long> getCom2() {
        if (!isInitCommands) initCommands();
        return com2;
    }

    public void setCom2(List<Long> com2) {
        this.com2 = com2;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
