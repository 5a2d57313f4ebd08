/*
 * Marks a field as an array member, giving its byte id, a dimension value and a type class.
 */
package com.obvovia.serialize;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface MemberArray {
    byte id();
    byte dimension();
    Class type();
}
