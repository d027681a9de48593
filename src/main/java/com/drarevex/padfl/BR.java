/*
 * Defines the single binding property id, _all, as zero, for the mapper's reverse lookup.
 */
package com.drarevex.padfl;

public class BR {
  public static final int _all = 0;
}
