package com.obvovia.serialize;

/**
 * Server's answer to AuthorizationRequest. Member ids up to 10 are kept for this class, so
 * subclasses number their own members from 11.
 */
@Entity(id = -2)
public class AuthorizationResponse {

    @Member(id = 1, type = int.class)
    private int state;

    @Member(id = 2, type = String.class)
    private String message;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AuthorizationResponse{" +
                "state=" + state +
                ", message='" + message + '\'' +
                '}';
    }
}
