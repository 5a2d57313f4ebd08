/*
 * A callback with one method, invoke, that takes and returns nothing.
 */
package com.talbevan.piratesfight.client;

public interface TabCallback {
    void invoke();
}
