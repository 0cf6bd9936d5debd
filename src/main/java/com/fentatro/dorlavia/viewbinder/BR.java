/*
 * Holds a single binding id constant, _all, which has the value zero.
 */
package com.fentatro.dorlavia.viewbinder;

public class BR {
  public static final int _all = 0;
}
