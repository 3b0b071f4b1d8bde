/*
 * Holds Android permission name strings as constants, so code can refer to them without repeating
 * the literals.
 */
package com.solvito.wantiku;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.solvito.newhushi.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.solvito.newhushi.permission.MIPUSH_RECEIVE";
    /**
     * Unlike the two constants above, this name does not begin with the application id prefix.
     */
    public static final String permission = "com.solvito.custom.permission";
  }
}
