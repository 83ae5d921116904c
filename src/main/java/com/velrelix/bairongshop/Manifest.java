/*
 * Declares the app's custom permission names as string constants for the two push-message
 * services.
 */
package com.velrelix.bairongshop;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.velrelix.bairongshop.permission.JPUSH_MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.velrelix.bairongshop.permission.MIPUSH_RECEIVE";
  }
}
