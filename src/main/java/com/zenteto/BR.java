package com.zenteto;

/**
 * A class containing each variable in the com.zenteto package
 * with assigned unique value. These may be useful for
 * bindings components.
 *
 * These variables are used in the binding layouts
 * and may be referenced in the XML or through binding components.
 */
public class BR {
  public static final int _all = 0;
  public static final int viewModel = 1;
  public static final int viewModle = 2;
}
