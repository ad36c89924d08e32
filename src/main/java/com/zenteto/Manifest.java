/*
 * Declares this package's permission names as string constants in the nested permission class.
 * Code can use these fields in place of repeating the literal names.
 */
package com.zenteto;

public final class Manifest {

  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.zenteto.permission.MIPUSH_RECEIVE";

    public static final String PUSH_PROVIDER = "com.zenteto.permission.PUSH_PROVIDER";

    public static final String PROCESS_PUSH_MSG = "com.zenteto.permission.PROCESS_PUSH_MSG";

    public static final String PUSH_WRITE_PROVIDER = "com.zenteto.permission.PUSH_WRITE_PROVIDER";

    public static final String RECEIVE_MSG = "com.zenteto.permission.RECEIVE_MSG";

    public static final String C2D_MESSAGE = "";

    public static final String MESSAGE = "com.zenteto.push.permission.MESSAGE";
  }
}
