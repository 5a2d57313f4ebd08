/*
 * Interface with one no-argument callback, readCheckpoint, returning nothing.
 */
package com.obvovia.serialize;

public interface ReadContext {
    void readCheckpoint();
}
