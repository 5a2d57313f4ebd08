/*
 * Request carrying a login and an optional client version as attributes of messages-count-request.
 */
package com.talbevan.piratesfight.client.bean.privateMessage;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "messages-count-request")
public class MessagesCountRequest {
    /**
     * A null version is left out of the XML. Login is required, so serializing with a null login
     * fails.
     */
    @Attribute(name = "v", required = false)
    private Integer clientVersion;

    @Attribute(name = "login", required = true)
    private String login;

    public Integer getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(Integer clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }
}
