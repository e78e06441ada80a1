/*
 * Declares one public int constant, _all, fixed at zero.
 */
package com.pridato.ut;

public class BR {
  public static final int _all = 0;
}
