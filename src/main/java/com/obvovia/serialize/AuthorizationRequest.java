package com.obvovia.serialize;

/**
 * First message a client sends on a connection (TCP) or in front of every datagram (UDP).
 */
@Entity(id = -1)
public class AuthorizationRequest {

    @Member(id = 1, type = String.class)
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        return "AuthorizationRequest{" +
                "sessionId='" + sessionId + '\'' +
                '}';
    }
}
