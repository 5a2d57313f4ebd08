/*
 * Enum with exactly two constants, A and B.
 */
package com.obvovia.serialize;

public enum E {
    A, B
}
