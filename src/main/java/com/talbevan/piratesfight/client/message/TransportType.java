/*
 * The three transports, which NetworkSession chooses between on reconnect.
 */
package com.talbevan.piratesfight.client.message;

public enum TransportType {
    TCP, UDP, HTTP;
}
