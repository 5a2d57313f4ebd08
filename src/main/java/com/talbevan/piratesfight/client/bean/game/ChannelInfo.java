/*
 * Carries a fleet voice channel in two encodings. It is read as attributes of a ci element through
 * Simple XML with short names, and serialized as members 1 to 4 of an obvovia serialize entity.
 * Each field has both annotations, so a new field needs both an attribute name and an unused
 * member id to appear in both forms.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The voice chat channel of a fleet: the server to connect to and the channel to join.
 */
@Entity
@Root(name = "ci")
public class ChannelInfo {

    @Attribute(name = "h", required = false)
    @Member(id = 1, type = String.class)
    private String host;

    /**
     * A missing p attribute leaves port at 0.
     */
    @Attribute(name = "p", required = false)
    @Member(id = 2, type = int.class)
    private int port;

    @Attribute(name = "n", required = false)
    @Member(id = 3, type = String.class)
    private String name;

    /**
     * Null when the pw attribute is absent.
     */
    @Attribute(name = "pw", required = false)
    @Member(id = 4, type = String.class)
    private String password;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
