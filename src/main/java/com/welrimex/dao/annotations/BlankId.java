/*
 * Runtime-retained field marker, so reflection can find tagged fields and read their autoincrement
 * flag.
 */
package com.welrimex.dao.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface BlankId {
    boolean autoincrement() default false;
}
