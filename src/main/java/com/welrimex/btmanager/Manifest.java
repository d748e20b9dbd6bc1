/*
 * Holds one permission name as a compile-time string constant.
 */
package com.welrimex.btmanager;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.welrimex.basketManagerPro.permission.C2D_MESSAGE";
  }
}
