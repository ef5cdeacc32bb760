/*
 * Holds compile-time constants for a release build with debugging off, plus the package identifier
 * and version values.
 */
package com.microquation.linkedme;

public final class LinkedMeBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.microquation.linkedme";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "1.0.9";
}
