/*
 * Callback that takes one log message as a string.
 */
package com.obvovia.np.client.util;

public interface LogSender {
    void log(String message);
}
