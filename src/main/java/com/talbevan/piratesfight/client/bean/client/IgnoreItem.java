/*
 * Simple XML bean for one "ignoreItem" entry: the ignored client's id and login, plus three flags
 * for which kinds of message it covers.
 */
package com.talbevan.piratesfight.client.bean.client;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "ignoreItem")
public class IgnoreItem implements Serializable {
    /**
     * This id is the only field used by equals and hashCode.
     */
    @Attribute(name = "ignoreClientID", required = false)
    private long ignoreClientID;
    @Attribute(name = "login", required = false)
    private String login;
    @Attribute(name = "forumMessage", required = false)
    private boolean forumMessage;
    @Attribute(name = "privateMessage", required = false)
    private boolean privateMessage;
    @Attribute(name = "battleMessage", required = false)
    private boolean battleMessage;

    public long getIgnoreClientID() {
        return ignoreClientID;
    }

    public void setIgnoreClientID(long ignoreClientID) {
        this.ignoreClientID = ignoreClientID;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public boolean isForumMessage() {
        return forumMessage;
    }

    public void setForumMessage(boolean forumMessage) {
        this.forumMessage = forumMessage;
    }

    public boolean isPrivateMessage() {
        return privateMessage;
    }

    public void setPrivateMessage(boolean privateMessage) {
        this.privateMessage = privateMessage;
    }

    public boolean isBattleMessage() {
        return battleMessage;
    }

    public void setBattleMessage(boolean battleMessage) {
        this.battleMessage = battleMessage;
    }

    /**
     * Two items with the same ignoreClientID are equal even if their login or flags differ, so
     * collections treat them as one entry.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object == null || getClass() != object.getClass()) {
            return false;
        }

        IgnoreItem that = (IgnoreItem) object;

        return ignoreClientID == that.ignoreClientID;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low 32 bits, the same way Long.hashCode does; id 5 gives
        // 5, and id 2^32 gives 1.
        return (int) (ignoreClientID ^ (ignoreClientID >>> 32));
    }
}
