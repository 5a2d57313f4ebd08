/*
 * Serializable entity with id 4 that holds the same three members as ConnectionTestRequest (id 3):
 * a transport type, a long number and a list of byte elements.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.piratesfight.client.message.TransportType;

import java.util.List;

@Entity(id = 4)
public class ConnectionTestResponse {
    @Member(id = 1, type = TransportType.class)
    private TransportType type;
    @Member(id = 2, type = long.class)
    private long magicNumber;
    @Member(id = 3, type = byte.class)
    private List data;

    public TransportType getType() {
        return type;
    }

    public void setType(TransportType type) {
        this.type = type;
    }

    public long getMagicNumber() {
        return magicNumber;
    }

    public void setMagicNumber(long magicNumber) {
        this.magicNumber = magicNumber;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by this
     * object; it is null if never set.
     */
    public List getData() {
        return data;
    }

    public void setData(final List data) {
        this.data = data;
    }
}
