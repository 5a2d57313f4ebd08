/*
 * Interface with one no-argument callback, onCheck, returning nothing.
 */
package com.obvovia.serialize.buffer;

public interface Checked {
    void onCheck();
}
