/*
 * Unchecked exception that carries a message only, no cause.
 */
package com.obvovia.serialize;

public class IllegalDataException extends RuntimeException {

    public IllegalDataException(String message) {
        super(message);
    }
}
