/*
 * Lets an object report whether it is currently available.
 */
package com.microquation.linkedme.android.pool;

public interface Available {
  boolean isAvailable();
}
