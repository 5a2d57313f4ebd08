/*
 * Serializable entity with id 3 that carries a transport type, a long number and a list of data;
 * its fields and accessors match ConnectionTestResponse, which uses entity id 4.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.piratesfight.client.message.TransportType;

import java.util.List;

@Entity(id = 3)
public class ConnectionTestRequest {
    @Member(id = 1, type = TransportType.class)
    private TransportType type;
    @Member(id = 2, type = long.class)
    private long magicNumber;
    /**
     * The field is a raw List, and the annotation's byte.class gives its element type; getData
     * returns this stored list itself.
     */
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

    public List getData() {
        return data;
    }

    public void setData(final List data) {
        this.data = data;
    }
}
