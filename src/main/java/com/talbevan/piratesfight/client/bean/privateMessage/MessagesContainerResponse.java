/*
 * Wraps a MessagesContainer together with a login string. Both are optional child elements, so
 * either getter may return null after reading.
 */
package com.talbevan.piratesfight.client.bean.privateMessage;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "messages-container-response")
public class MessagesContainerResponse {


    /**
     * The element name given here overrides the messages-container root name declared on
     * MessagesContainer when the container is nested.
     */
    @Element(name = "messagesContainer", required = false, type = MessagesContainer.class)
    private MessagesContainer messagesContainer;

    @Element(name = "login", required = false)
    private String login;

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public MessagesContainer getMessagesContainer() {
        return messagesContainer;
    }

    public void setMessagesContainer(MessagesContainer messagesContainer) {
        this.messagesContainer = messagesContainer;
    }


}
