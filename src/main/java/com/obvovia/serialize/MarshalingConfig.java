/*
 * Class with no fields and one public no-argument constructor.
 */
package com.obvovia.serialize;

public class MarshalingConfig {

    public MarshalingConfig() {
    }
}
