/*
 * Unchangeable pair of a numeric state and a message, the value an NPErrorListener receives;
 * toString shows both fields.
 */
package com.obvovia.np.client.listener;

public class NPError {
    private int state;
    private String message;

    public NPError(int state, String message) {
        this.state = state;
        this.message = message;
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "NPError{" +
                "state=" + state +
                ", message='" + message + '\'' +
                '}';
    }
}
