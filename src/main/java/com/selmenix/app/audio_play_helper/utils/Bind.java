/*
 * Marks fields with a single int value, kept at run time so reflection can read it.
 */
package com.selmenix.app.audio_play_helper.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.FIELD)
public @interface Bind {
    int value();
}
