/*
 * Exposes the push-message permission name as a constant string.
 */
package com.selmenix.app;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String JPUSH_MESSAGE="com.selmenix.app.permission.JPUSH_MESSAGE";
  }
}
