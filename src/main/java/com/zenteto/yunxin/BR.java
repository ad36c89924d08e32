/*
 * Integer ids for the layout variables that setVariable compares against.
 */
package com.zenteto.yunxin;

public class BR {
  public static final int _all = 0;

  public static final int yunXianTestVM = 1;
}
