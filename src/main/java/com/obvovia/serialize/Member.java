/*
 * Marks a field as a serialized member with a byte id and a type class, both read by FieldHolder.
 */
package com.obvovia.serialize;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Member {
    byte id();
    Class type();
}
