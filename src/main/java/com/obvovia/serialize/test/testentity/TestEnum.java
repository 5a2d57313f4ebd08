/*
 * Enum with a single constant, ONE.
 */
package com.obvovia.serialize.test.testentity;

public enum TestEnum {
  ONE
}
