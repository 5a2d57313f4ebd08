/*
 * Outcome of a password operation: success or error.
 */
package com.talbevan.piratesfight.client.bean.client;

public enum StatusPassword {
    PASSWORD_SUCCESS, PASSWORD_ERROR
}
