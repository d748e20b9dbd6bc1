/*
 * Runtime-retained field marker with no members; reflection can only test whether a field carries
 * it.
 */
package com.welrimex.dao.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface BlankTransient { }
