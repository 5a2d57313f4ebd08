/*
 * Unchecked exception that carries a message only, no cause.
 */
package com.obvovia.serialize;

public class ParserNotFoundException extends RuntimeException {

    public ParserNotFoundException(String message) {
        super(message);
    }
}
