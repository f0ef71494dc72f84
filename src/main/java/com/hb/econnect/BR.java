/*
 * Holds a single binding id constant, _all, set to zero.
 */
package com.hb.econnect;

public class BR {
  public static final int _all = 0;

}
