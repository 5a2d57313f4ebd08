package com.obvovia.serialize;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class the serializer can write. The id is the byte written before a top-level message;
 * id 0 is for classes that only travel nested inside others.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Entity {
    byte id() default 0;
}
