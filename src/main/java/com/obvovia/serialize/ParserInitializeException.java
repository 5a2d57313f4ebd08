/*
 * Unchecked exception built from a message, a cause or both; each constructor passes them straight
 * to RuntimeException.
 */
package com.obvovia.serialize;

public class ParserInitializeException extends RuntimeException {

    public ParserInitializeException(String message) {
        super(message);
    }

    public ParserInitializeException(String message, Throwable cause) {
        super(message, cause);
    }

    public ParserInitializeException(Throwable cause) {
        super(cause);
    }
}
