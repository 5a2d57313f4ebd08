/*
 * Stores the Class passed to its constructor and exposes nothing else.
 */
package com.obvovia.serialize;

public class Serializer {

    private Class clazz;

    public Serializer(Class clazz) {
        this.clazz = clazz;
    }
}
